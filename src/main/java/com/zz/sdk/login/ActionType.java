package com.zz.sdk.login;

/**
 * Each constant's code is its ordinal plus BaseViewId._MAX_'s id. Reordering or inserting
 * constants shifts every code after that point.
 */
public enum ActionType implements ActionCode {
	ACT_ERR, 
	ACT_NORMAL, 
	ACT_LOGIN, 
	ACT_RIGHSTER,
	ACT_FORGETPWD, 
	ACT_AGREEMENT, 
	
	
	ACT_MODIFY_PASSWORD, 
	BT_FORGET_PASSWORD, 
	BT_REGISTER, 
	BT_CALLPHONE, 
	BT_EMAIL, 
	BT_LOGIN, 
	BT_QUICK_LOGIN, 
	BT_UPDATE_PASSWORD, 
	BT_ANTI_ADDICTION, 
	RG_ACCOUNT_TYPE, 
	RB_ACCOUNT_TYPE_DOUQU, 
	RB_ACCOUNT_TYPE_NORMAL, 
	BT_BACK, 
	BT_MODIFY_CONFIRM, 
	ED_OLD_PASSOWRD, 
	ED_NEW_PASSOWRD, 
	ED_NEW_REPEAT_PASSOWRD, 
	ED_LOGIN_NAME, 
	ED_LOGIN_PASSWORD, 
	BT_AUTO_LOGIN_CANCEL, 
	ED_REGISTER_NAME, 
	ED_REGISTER_PASSWORD, 
	ED_REGISTER_REPEAT_PASSWORD, 
	BT_REGISTER_CONFIRM, 
	CK_REGISTER_AGREEMENT, 
	BT_REGISTER_AGREEMENT, 
	BT_LOGIN_NORMAL, 
	BT_LOGIN_DOQU, 
	/**
	 * Must stay last, because it is both the upper bound and the value returned for unknown codes.
	 */
	_MAX_;
	
	// codes continue after the ids of BaseViewId
	protected static final int baseCode;
	
	static {
		baseCode = BaseViewId._MAX_.getId();
	}
	
	/**
	 * Example: with baseCode 10, code 10 gives ACT_ERR and code 11 gives ACT_NORMAL. Code 9 or any
	 * code at or past _MAX_ gives _MAX_.
	 */
	public static final ActionType fromCode(final int code) {
		final int ordinal = code - ActionType.baseCode;
		if (ordinal >= 0 && ordinal < _MAX_.ordinal()) {
			return values()[ordinal];
		}
		return _MAX_;
	}

	@Override
	public final int getCode() {
		return ordinal() + ActionType.baseCode;
	}
}
