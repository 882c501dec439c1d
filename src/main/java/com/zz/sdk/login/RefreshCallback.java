/*
 * Asks its PageHost to refresh when onComplete fires.
 */
package com.zz.sdk.login;

class RefreshCallback extends BaseIndexFormatter {
	final PageHost owner;

	RefreshCallback(PageHost owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete() {
		this.owner.refresh();
	}

}
