/*
 * Posted to the view's handler after a failed bind; it shows a long toast reading "bind failed:"
 * followed by the result's message.
 */
package com.zz.sdk.login;

import android.widget.Toast;
import com.zz.sdk.protocol.result.ApiResult;

class BindFailRunnable implements Runnable {
	final BindRunnable owner;
	final ApiResult result;

	BindFailRunnable(BindRunnable owner, ApiResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		Toast.makeText(this.owner.owner.owner.context,
				"绑定失败：" + this.result.getMessage(), Toast.LENGTH_LONG).show();
	}
}
