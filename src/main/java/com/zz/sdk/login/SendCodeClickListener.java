/*
 * Stores the trimmed phone number on BindPhoneView, then requests a code on a new thread when it
 * is valid.
 */
package com.zz.sdk.login;

import android.view.View;
import android.widget.Toast;

class SendCodeClickListener implements View.OnClickListener {
	final BindPhoneView owner;

	SendCodeClickListener(BindPhoneView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.phoneNumber = this.owner.phoneInput.getText().toString().trim();

		// Exactly 11 digits: a 1, then 3, 5, 7 or 8, then nine more. 13812345678 passes;
		// 12812345678 and 1381234567 fail.
		if ((this.owner.phoneNumber != null) && (this.owner.phoneNumber.matches("^[1][3578][0-9]{9}$"))) {
			new Thread(new SendCodeRunnable(this)).start();
		} else {
			Toast.makeText(this.owner.context, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
		}
	}
}
