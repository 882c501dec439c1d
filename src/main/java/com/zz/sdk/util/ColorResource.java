package com.zz.sdk.util;

/**
 * Colours of the SDK's pages.
 */
public enum ColorResource {
	/** Orange page titles. */
	LOGIN_DIALOG_TITLE_TEXT(0xffff7101),
	/** Black text of input fields. */
	CC_RECHARGE_INPUT(0xff000000);

	private final int color;

	ColorResource(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
