/*
 * Hides the owner's loading indicator and then resets the owner's state, in that order.
 */
package com.zz.sdk.login;

class RefreshRunnable implements Runnable {
	final PageHost owner;

	RefreshRunnable(PageHost owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.hideLoading();
		this.owner.resetState();
	}

}
