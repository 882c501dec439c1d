/*
 * Calls reload on its PageHost when onComplete fires.
 */
package com.zz.sdk.login;

class ReloadCallback extends BaseIndexFormatter {
	final PageHost owner;

	ReloadCallback(PageHost owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete() {
		this.owner.reload();
	}

}
