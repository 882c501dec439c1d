/*
 * Worker-thread half of the bind: calls the account service with the code, the view's account and
 * the stored phone number, then posts a success or failure runnable to the view's handler.
 */
package com.zz.sdk.login;

import com.zz.sdk.protocol.result.ApiResult;

class BindRunnable implements Runnable {
	final BindClickListener owner;
	final String code;

	BindRunnable(BindClickListener owner, String code) {
		this.owner = owner;
		this.code = code;
	}

	@Override
	public void run() {
		// A null account skips the call entirely, so no toast appears.
		if (this.owner.owner.account != null) {
			ApiResult result = this.owner.owner.bindService.bindPhone(
					this.code, this.owner.owner.account,
					this.owner.owner.phoneNumber);
			if (result.isSuccess()) {
				this.owner.owner.handler.post(new BindSuccessRunnable(this));
			} else {
				this.owner.owner.handler.post(new BindFailRunnable(this, result));
			}
		}
	}
}
