/*
 * Runs on the handler after a successful bind, showing a "bind succeeded" toast, then dismisses
 * the SDK dialog taken from SdkContext.
 */
package com.zz.sdk.login;

import android.widget.Toast;
import com.zz.sdk.core.SdkContext;

class BindSuccessRunnable implements Runnable {
	final BindRunnable owner;

	BindSuccessRunnable(BindRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(this.owner.owner.owner.context, "绑定成功", Toast.LENGTH_LONG).show();
		SdkContext.getInstance(this.owner.owner.owner.context).getDialog().dismiss();
	}
}
