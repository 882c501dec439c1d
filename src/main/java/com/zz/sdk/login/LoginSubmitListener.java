/*
 * Checks the login form on click. It stores the trimmed account and password in the LoginView,
 * stops with a toast at the first empty one, and calls showProgress only when both are non-empty.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class LoginSubmitListener implements OnClickListener {
	final LoginView panel;
    final Context context;
	
    LoginSubmitListener(LoginView panel, Context context) {
		this.panel = panel;
        this.context = context;
	}

	@Override
	public void onClick(View v) {
			
		// The account is written to the panel even if the password check then fails.
		panel.account = panel.accountInput.getText().toString().trim();
		if (panel.account == null || panel.account.length() == 0) {
			Toast.makeText(context, "用户名不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		
		panel.password = panel.passwordInput.getText().toString().trim();
		if (panel.password == null || panel.password.length() == 0) {
			Toast.makeText(context, "密码不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		
		panel.showProgress();
	}
}
