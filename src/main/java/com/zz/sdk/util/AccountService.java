package com.zz.sdk.util;

import android.content.Context;

import com.zz.sdk.model.result.AccountInfoResult;
import com.zz.sdk.protocol.result.ApiResult;
import com.zz.sdk.protocol.result.ChangePasswordResult;

/**
 * The account server's phone services: SMS codes for a forgotten password and the password reset
 * they allow, binding a phone to an account, and the service contacts. Calls block; pages make
 * them from worker threads. The server is the one ApiClient talks to.
 */
public class AccountService {

	private static AccountService instance;

	private AccountService() {
	}

	public static synchronized AccountService getInstance(Context context) {
		if (instance == null) {
			instance = new AccountService();
		}
		return instance;
	}

	/** Has the server send a code to the phone, which must be bound to an account. */
	public ApiResult sendVerifyCode(String phone) {
		return new ApiResult(ApiClient.post("/sms/send", "phone", phone));
	}

	/** Checks the code sent to the phone; a success names the account and a reset token. */
	public ChangePasswordResult verifyCode(String phone, String code) {
		return new ChangePasswordResult(ApiClient.post("/sms/verify", "phone", phone, "code", code));
	}

	/** Sets a new password; account is the account or its bound phone, token the one a code check gave. */
	public ChangePasswordResult changePassword(String account, String token, String newPassword) {
		return new ChangePasswordResult(ApiClient.post("/password/reset", "account", account, "token",
				token, "new", newPassword));
	}

	/** Has the server send a code to the phone to be bound to the account. */
	public ApiResult sendBindCode(String account, String phone) {
		return new ApiResult(ApiClient.post("/phone/code", "account", account, "phone", phone));
	}

	public ApiResult bindPhone(String code, String account, String phone) {
		return new ApiResult(ApiClient.post("/phone/bind", "code", code, "account", account, "phone", phone));
	}

	public AccountInfoResult queryServiceInfo(String type) {
		return new AccountInfoResult(ApiClient.post("/service/info", "type", type));
	}
}
