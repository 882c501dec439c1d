/*
 * Validates the password-change form on submit, checking the account, the old password and the new
 * password in that order. It stops at the first failure with a toast. Each value is trimmed and
 * stored on PasswordChangeView before it is checked, so the view keeps what was read even when
 * validation fails. Only when all three pass does it call startChangePassword.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.widget.Toast;
import com.zz.sdk.util.ApiClient;

class PasswordSubmitListener implements View.OnClickListener {
	final PasswordChangeView owner;
	final Context context;

	PasswordSubmitListener(PasswordChangeView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		this.owner.account = this.owner.accountInput.getText().toString()
				.trim();
		// The account must be 6 to 20 characters after trimming: empty gets its own message, "abc"
		// (3) is too short, and a 21-character name is too long.
		if ((this.owner.account == null)
				|| (this.owner.account.length() < 1)) {
			Toast.makeText(this.context, "账号不可为空", Toast.LENGTH_LONG).show();
		} else if (this.owner.account.length() < 6) {
			Toast.makeText(this.context, "账号长度至少6位", Toast.LENGTH_SHORT).show();
		} else if (this.owner.account.length() > 20) {
			Toast.makeText(this.context, "账号长度不能超过20位", Toast.LENGTH_SHORT).show();
		} else {
			this.owner.oldPassword = this.owner.oldPasswordInput.getText()
					.toString().trim();
			// Passwords need 6 to 15 characters with no Chinese, as judged by
			// ApiClient.containsChinese. A 16-character password fails on length before the
			// Chinese check runs.
			if ((this.owner.oldPassword == null)
					|| (this.owner.oldPassword.length() < 1)) {
				Toast.makeText(this.context, "旧密码不可为空", Toast.LENGTH_LONG).show();
			} else if (this.owner.oldPassword.length() < 6) {
				Toast.makeText(this.context, "密码长度至少6位", Toast.LENGTH_SHORT).show();
			} else if (this.owner.oldPassword.length() > 15) {
				Toast.makeText(this.context, "密码长度不能超过15位", Toast.LENGTH_SHORT).show();
			} else if (ApiClient.containsChinese(this.owner.oldPassword)) {
				Toast.makeText(this.context, "密码不能包含中文", Toast.LENGTH_SHORT).show();
			} else {
				// The new password is read only after the old one passes, and it faces the same
				// rules.
				this.owner.newPassword = this.owner.newPasswordInput.getText()
						.toString().trim();
				if ((this.owner.newPassword == null)
						|| (this.owner.newPassword.length() < 1)) {
					Toast.makeText(this.context, "新密码不可为空", Toast.LENGTH_LONG).show();
				} else if (this.owner.newPassword.length() < 6) {
					Toast.makeText(this.context, "密码长度至少6位", Toast.LENGTH_SHORT).show();
				} else if (this.owner.newPassword.length() > 15) {
					Toast.makeText(this.context, "密码长度不能超过15位", Toast.LENGTH_SHORT).show();
				} else if (ApiClient
						.containsChinese(this.owner.newPassword)) {
					Toast.makeText(this.context, "密码不能包含中文", Toast.LENGTH_SHORT).show();
				} else {
					// Reached only with all three fields valid; the stored values are passed to
					// the view.
					this.owner.startChangePassword(
							this.owner.account, this.owner.oldPassword,
							this.owner.newPassword);
				}
			}
		}
	}
}
