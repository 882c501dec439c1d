/*
 * On the handler after a code is sent: starts the 90-second countdown that locks the send button,
 * then tells the user to check the phone.
 */
package com.zz.sdk.login;

import android.widget.Toast;

class SendCodeSuccessRunnable implements Runnable {
	final SendCodeRunnable owner;

	SendCodeSuccessRunnable(SendCodeRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.owner.owner.countDownTimer.start();
		Toast.makeText(this.owner.owner.owner.context, "验证码已发送到你的手机，请注意查收！", Toast.LENGTH_LONG).show();
	}
}
