package com.zz.sdk.model.result;

import org.json.JSONObject;

import com.zz.sdk.protocol.result.ApiResult;

/**
 * The service contacts the account server gives (phone and email, with the fallback pair for
 * channels that do not show the server's own), and the reward it offers for binding a phone.
 */
public class AccountInfoResult extends ApiResult {

	private final JSONObject json;

	public AccountInfoResult(JSONObject json) {
		super(json);
		this.json = json == null ? new JSONObject() : json;
	}

	public String getPhone() {
		return json.optString("phone", null);
	}

	public String getEmail() {
		return json.optString("email", null);
	}

	public String getFallbackPhone() {
		return json.optString("fallbackPhone", null);
	}

	public String getFallbackEmail() {
		return json.optString("fallbackEmail", null);
	}

	/** The text of the bind-phone fee row; empty or null when the server offers none. */
	public String getBindReward() {
		return json.optString("bindReward", null);
	}
}
