/*
 * Runs after a successful reset, posted through the owner's handler. It shows the user name and
 * new password, then returns a Credentials object to the caller.
 */
package com.zz.sdk.login;

import com.zz.sdk.ParamChain;
import com.zz.sdk.protocol.result.ChangePasswordResult;

class ResetPasswordSuccessRunnable implements Runnable {
    final ResetPasswordTask task;
    final ChangePasswordResult result;
    ResetPasswordSuccessRunnable(ResetPasswordTask task,ChangePasswordResult result){
        this.task = task;
        this.result = result;

    }
    public void run() {
        task.owner.showMessage("修改密码成功!"
                + "\n亲爱的 " + result.getUserName() + " ，您的新密码是 " + task.newPassword);
        Credentials cred = new Credentials();
        cred.username = result.getUserName();
        cred.password = task.newPassword;
        ParamChain callerEnv = (ParamChain) task.owner.getEnv().get("global.caller_env",
                ParamChain.class);
        // The credentials are stored under global.caller_ret in the caller environment. This
        // happens before the page finishes, so the value is in place once the previous page and
        // the host's onFinish run.
        callerEnv.add("global.caller_ret", cred);
        task.owner.finishPage();

        task.owner.returnToPrevious();
        task.owner.getHost().onFinish();
    }
}
