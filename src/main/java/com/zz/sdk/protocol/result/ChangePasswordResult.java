package com.zz.sdk.protocol.result;

import org.json.JSONObject;

/**
 * The account server's answer to a password reset, and to the SMS code check that allows one:
 * the account concerned and, for the check, the one-time token the reset must show.
 */
public class ChangePasswordResult extends ApiResult {

	private final String userName;
	private final String token;

	public ChangePasswordResult(JSONObject json) {
		super(json);
		userName = json == null ? null : json.optString("account", null);
		token = json == null ? null : json.optString("token", null);
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}

	/** The server's reason, or the network hint when the server could not be reached. */
	public String getErrorMessage() {
		return hasMessage() ? message : "请确认您的网络是否正常";
	}
}
