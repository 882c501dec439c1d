/*
 * Runs the failure step of a ResetPasswordTask. The task posts it to the owner's handler, and it
 * shows the server's error message.
 */
package com.zz.sdk.login;

import com.zz.sdk.protocol.result.ChangePasswordResult;

class ResetPasswordFailRunnable implements Runnable {
    final ResetPasswordTask task;
    final ChangePasswordResult result;
    ResetPasswordFailRunnable(ResetPasswordTask task,ChangePasswordResult result){
        this.task = task;
        this.result = result;
    }
    public void run() {
        task.owner.showMessage("修改密码失败：" + result.getErrorMessage());
    }
}
