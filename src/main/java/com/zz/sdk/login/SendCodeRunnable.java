/*
 * Runs off the UI thread: asks the account service to send a bind code for the view's account and
 * stored number, then posts the outcome to the view's handler.
 */
package com.zz.sdk.login;

import com.zz.sdk.protocol.result.ApiResult;

class SendCodeRunnable implements Runnable {
	final SendCodeClickListener owner;

	SendCodeRunnable(SendCodeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ApiResult result = this.owner.owner.bindService.sendBindCode(
				this.owner.owner.account, this.owner.owner.phoneNumber);
		if (result.isSuccess()) {
			this.owner.owner.handler.post(new SendCodeSuccessRunnable(this));
		} else {
			this.owner.owner.handler.post(new SendCodeFailRunnable(this, result));
		}
	}
}
