/*
 * Hides the owner's loading indicator, clears its session and then resets its state. RetryRunnable
 * runs the same three calls.
 */
package com.zz.sdk.login;

class RestartRunnable implements Runnable {
	final PageHost owner;

	RestartRunnable(PageHost owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
        this.owner.hideLoading();
        this.owner.clearSession();
        this.owner.resetState();
	}

}
