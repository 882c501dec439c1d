package com.zz.sdk.protocol.result;

import org.json.JSONObject;

/**
 * The account server's answer: code 0 is success, 1 a wrong account or password, other codes
 * other refusals; a failed connection gives code -1 and no message.
 */
public class ApiResult {

	public static final int CODE_NETWORK = -1;
	public static final int CODE_OK = 0;
	public static final int CODE_CREDENTIAL = 1;

	protected final int code;
	protected final String message;

	/** json is the server's answer, null when the server could not be reached. */
	public ApiResult(JSONObject json) {
		if (json == null) {
			code = CODE_NETWORK;
			message = null;
		} else {
			code = json.optInt("code", CODE_NETWORK);
			message = json.optString("msg", null);
		}
	}

	public boolean isSuccess() {
		return code == CODE_OK;
	}

	public boolean isCredentialError() {
		return code == CODE_CREDENTIAL;
	}

	public boolean hasMessage() {
		return message != null && message.length() > 0;
	}

	public String getMessage() {
		return message;
	}
}
