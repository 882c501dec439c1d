/*
 * Locks a send-code button during the resend wait. Each tick disables the button and shows the
 * seconds left; finishing restores the send-code label and makes it clickable again.
 */
package com.zz.sdk.login;

import android.os.CountDownTimer;
import android.widget.Button;

class CodeCountDownTimer extends CountDownTimer {
	final BindPhoneView owner;
	/** The send button counted down: BindPhoneView's sendCodeButton or DialogView's codeButton. */
	final Button button;

	public CodeCountDownTimer(BindPhoneView owner, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
		this.button = owner.sendCodeButton;
	}

	public CodeCountDownTimer(DialogView owner, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		// For a DialogView the owner stays null, which is harmless because the callbacks use only
		// button.
		this.owner = null;
		this.button = owner.codeButton;
	}

	@Override
	public void onFinish() {
		this.button.setText("获取验证码");
		this.button.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		this.button.setClickable(false);
		// Integer division drops the remainder, so 45300 ms left shows 45.
		this.button.setText(millisUntilFinished / 1000L + "秒后可操作");
	}
}
