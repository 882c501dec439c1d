package com.zz.sdk.login;

import android.view.WindowManager;
import android.widget.Toast;

import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.protocol.result.ChangePasswordResult;

/**
 * Forgot password, on a worker thread: the server checks the SMS code for the phone and answers
 * with the account bound to it and a one-time token. Both go to SdkContext's account and password,
 * which the reset page's ConfirmClickListener reads, and the reset page replaces this one.
 */
class ConfirmTask implements Runnable {

    final ConfirmCodeClickListener listener;

    ConfirmTask(ConfirmCodeClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        final DialogView view = listener.dialogView;
        final ChangePasswordResult r = view.serviceClient.verifyCode(view.phone, view.code);
        view.handler.post(new Runnable() {
            public void run() {
                if (!r.isSuccess()) {
                    Toast.makeText(listener.context, "操作失败：" + r.getErrorMessage(),
                            Toast.LENGTH_LONG).show();
                    return;
                }
                SdkContext.getInstance(listener.context).account = r.getUserName();
                SdkContext.getInstance(listener.context).password = r.getToken();
                ResetPasswordView reset = new ResetPasswordView(listener.context, view.listener);
                LoadingDialog dialog = SdkContext.getInstance(listener.context).getDialog();
                dialog.show();
                dialog.setContentView(reset);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.setCancelable(false);
            }
        });
    }
}
