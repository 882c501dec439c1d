package com.zz.sdk.login;

/**
 * How a countdown in a waiting indicator looks, and what happens when it runs out.
 */
public interface IndexStyle {
	String formatIndex(int index);

	int getItemHeight();

	int getItemPadding();

	void onComplete();
}
