package com.zz.sdk.login;

import android.view.WindowManager;
import android.widget.Toast;
import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.data.AccountData;
import com.zz.sdk.protocol.result.ChangePasswordResult;

/**
 * Runs on resultHandler's thread after a successful change. The new password is persisted and
 * mirrored in memory before LoginView is shown.
 */
class ChangePasswordSuccessRunnable implements Runnable {
  final ChangePasswordTask task;
  final ChangePasswordResult result;

  ChangePasswordSuccessRunnable(ChangePasswordTask task, ChangePasswordResult result) {
    super();
    this.task = task;
    this.result = result;
  }

  @Override
  public void run() {
    Toast.makeText(task.parent.owner.context,
                   "修改密码成功!\n亲爱的 " + result.getUserName() + " ，请牢记您的新密码", Toast.LENGTH_LONG).show();


    // Saves the new password under the user name the server returned, not the name that was typed.
    task.parent.owner.userStore.saveCredentials(result.getUserName(), task.newPassword);


    // Both branches leave loginInfo with the returned name and the new password. If there is
    // no account object, one is created.
    if (task.parent.owner.userStore.loginInfo == null) {
      task.parent.owner.userStore.loginInfo = new AccountData();
      task.parent.owner.userStore.loginInfo.account = result.getUserName();
      task.parent.owner.userStore.loginInfo.password = task.newPassword;
    } else {
      task.parent.owner.userStore.loginInfo.account = result.getUserName();
      task.parent.owner.userStore.loginInfo.password = task.newPassword;
    }
    // Opens LoginView in a non-cancelable dialog with the same callback.
    LoginView dl = new LoginView(task.parent.context, false, task.parent.owner.listener);
    LoadingDialog ld = SdkContext.getInstance(task.parent.context).getDialog();
    ld.show();
    ld.setContentView(dl);
    ld.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    ld.setCancelable(false);
  }

}
