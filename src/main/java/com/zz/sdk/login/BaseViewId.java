package com.zz.sdk.login;

/**
 * The base of the page id enums: their ids continue after _MAX_'s.
 */
enum BaseViewId implements IdProvider {
	_MAX_;

	/** Ids start at 1, so no id is 0. */
	public int getId() {
		return ordinal() + 1;
	}
}
