package com.zz.sdk.login;

import android.os.CountDownTimer;

/**
 * Locks the send button and shows the seconds left; e.g. 45300 ms remaining shows 45.
 */
class CodeCountDownTimer extends CountDownTimer {
	final BindPhoneView owner;

	public CodeCountDownTimer(BindPhoneView owner, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		this.owner.sendCodeButton.setText("获取验证码");
		// Restores the label and clickability once time runs out.
		this.owner.sendCodeButton.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		this.owner.sendCodeButton.setClickable(false);
		this.owner.sendCodeButton.setText(millisUntilFinished / 1000L + "秒后可操作");
	}
}
