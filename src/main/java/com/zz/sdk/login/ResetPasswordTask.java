/*
 * Makes the changePassword call with the owner's phone and token. It then posts the success or
 * failure runnable to owner.handler, so all UI updates run there rather than in this run method.
 */
package com.zz.sdk.login;

import com.zz.sdk.protocol.result.ChangePasswordResult;

class ResetPasswordTask implements  Runnable{
    final ResetPasswordView owner;
    final String newPassword;
    ResetPasswordTask(ResetPasswordView owner,String newPassword ){
        this.owner = owner;
        this.newPassword = newPassword;
    }
    public void run() {
        ChangePasswordResult result = owner.accountService.changePassword(owner.phone, owner.token, newPassword);
        if (result.isSuccess()) {
            owner.handler.post(new ResetPasswordSuccessRunnable(this,result));
        } else {
            owner.handler.post(new ResetPasswordFailRunnable(this,result));
        }
    }
}
