/*
 * Assigns view ids that continue right after BaseViewId's range. For example, TXT_FINDPWD gets
 * BASE_ID, and fromId(BASE_ID+1) gives _MAX_.
 */
package com.zz.sdk.login;

enum PasswordViewId implements
	IdProvider {
	TXT_FINDPWD,

	_MAX_;
	protected static final int BASE_ID = BaseViewId._MAX_.getId();

	public int getId() {
		return this.ordinal() + BASE_ID;
	}

	public static PasswordViewId fromId(int id) {
		int value = id - BASE_ID;
		if (value < 0 || value >= PasswordViewId._MAX_.ordinal()) {
			return _MAX_;
		}
		return values()[value];
	}
}
