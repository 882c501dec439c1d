package com.zz.sdk.data;

/**
 * A saved account and its password.
 */
public class AccountData {

	public String account;
	public String password;

	public AccountData() {
	}

	public AccountData(String account, String password) {
		this.account = account;
		this.password = password;
	}
}
