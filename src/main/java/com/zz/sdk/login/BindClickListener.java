/*
 * Handles the bind button of BindPhoneView: an empty trimmed code gets a toast, any other code
 * starts the bind.
 */
package com.zz.sdk.login;

import android.view.View;
import android.widget.Toast;

class BindClickListener implements View.OnClickListener {
	final BindPhoneView owner;

	BindClickListener(BindPhoneView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String code = this.owner.codeInput.getText().toString().trim();
		if ((code == null) || (code.length() == 0)) {
			Toast.makeText(this.owner.context, "请输入正确的验证码", Toast.LENGTH_LONG).show();
		} else {
			// A new thread is used because BindRunnable makes a blocking service call and returns
			// its result through the view's handler.
			new Thread(new BindRunnable(this, code)).start();
		}
	}
}
