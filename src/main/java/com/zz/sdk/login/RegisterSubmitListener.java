/*
 * Reads and trims the three register fields, then checks the account against the rules here and
 * the password against ApiClient.validatePassword. Only a valid form reaches
 * RegisterView.showLoading, whose posted TimeoutRunnable later registers with the account and
 * password stored on the page.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.util.ApiClient;

/**
 * Register button: checks account, password and confirmation in that order. The first failure
 * shows one toast and stops; when all pass the values are kept on the page and the progress
 * dialog starts the registration.
 */
class RegisterSubmitListener implements View.OnClickListener {

    final RegisterView owner;
    final Context context;

    RegisterSubmitListener(RegisterView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Because of the trim, edge spaces neither count toward the length limits nor reach the
        // server. A password of only spaces becomes empty and gets the empty-password toast.
        String account = owner.accountInput.getText().toString().trim();
        String password = owner.passwordInput.getText().toString().trim();
        String confirm = owner.confirmInput.getText().toString().trim();
        if (account.length() < 1) {
            Toast.makeText(context, "账号不可为空", Toast.LENGTH_LONG).show();
        } else if (account.length() < 6) {
            Toast.makeText(context, "账号长度至少6位", Toast.LENGTH_SHORT).show();
        } else if (account.length() > 20) {
            Toast.makeText(context, "账号长度不能超过20位", Toast.LENGTH_SHORT).show();
        } else if (ApiClient.containsChinese(account)) {
            Toast.makeText(context, "账号不能包含中文", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 1) {
            Toast.makeText(context, "密码不可为空", Toast.LENGTH_LONG).show();
        } else {
            // validatePassword repeats the empty check, then enforces 6 to 15 characters with no
            // Chinese; on failure, second is the toast text.
            Pair<Boolean, String> p = ApiClient.validatePassword(password);
            if (!p.first) {
                Toast.makeText(context, p.second, Toast.LENGTH_LONG).show();
            } else if (!password.equals(confirm)) {
                Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_LONG).show();
            } else {
                owner.account = account;
                owner.password = password;
                owner.confirmText = confirm;
                owner.showLoading();
            }
        }
    }
}
