/*
 * Shows a long toast with the server's error message after a failed password change;
 * ChangePasswordTask posts it to the page's resultHandler.
 */
package com.zz.sdk.login;

import android.widget.Toast;
import com.zz.sdk.protocol.result.ChangePasswordResult;

class ChangePasswordFailRunnable implements Runnable {
  final ChangePasswordTask task;
  final ChangePasswordResult result;

  ChangePasswordFailRunnable(ChangePasswordTask task, ChangePasswordResult result) {
    this.task = task;
    this.result = result;
  }

  @Override
  public void run() {

    Toast.makeText(task.parent.owner.context, "修改密码失败："
        + result.getErrorMessage(), Toast.LENGTH_LONG).show();
  }

}
