package com.zz.sdk.protocol.result;

import org.json.JSONObject;

/**
 * The answer to a login, quick play or register: the account name the server keeps, its
 * password, the login type and an action the server asks for after login (empty for none).
 */
public class LoginSuccessResult extends ApiResult {

	public String userName;
	public String password;
	public int type;
	public String action;

	public LoginSuccessResult(JSONObject json) {
		super(json);
		if (json != null) {
			userName = json.optString("account", null);
			password = json.optString("password", null);
			type = json.optInt("type", 0);
			action = json.optString("action", "");
		}
	}
}
