/*
 * Posted to the view's handler when sending the code fails; it shows a long toast reading "request
 * failed:" followed by the result's message.
 */
package com.zz.sdk.login;

import android.widget.Toast;
import com.zz.sdk.protocol.result.ApiResult;

class SendCodeFailRunnable implements Runnable {
	final SendCodeRunnable owner;
	final ApiResult result;

	SendCodeFailRunnable(SendCodeRunnable owner, ApiResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		Toast.makeText(this.owner.owner.owner.context,
				"请求失败：" + this.result.getMessage(), Toast.LENGTH_LONG).show();
	}
}
