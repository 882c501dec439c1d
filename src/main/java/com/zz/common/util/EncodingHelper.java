package com.zz.common.util;

/**
 * Douqu accounts are kept in encoded form: the prefix "douqu_" before the name the user sees.
 */
public class EncodingHelper {

	private static final String DOUQU_PREFIX = "douqu_";

	/** True for an encoded (Douqu) account: the prefix followed by a name. */
	public static boolean isDouquAccount(String account) {
		return account != null && account.length() > DOUQU_PREFIX.length()
				&& account.startsWith(DOUQU_PREFIX);
	}

	/** The name shown for an account: a Douqu account without its prefix, others unchanged. */
	public static String convertDouquAccount(String account) {
		return isDouquAccount(account) ? account.substring(DOUQU_PREFIX.length()) : account;
	}
}
