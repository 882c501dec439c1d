/*
 * Changes the password on the background thread that ConfirmClickListener starts, using the
 * account and secret it captured. The result goes back as a success or failure runnable posted to
 * the page's resultHandler, so toasts and dialog changes run on that handler's thread.
 */
package com.zz.sdk.login;

import com.zz.sdk.protocol.result.ChangePasswordResult;

class ChangePasswordTask implements Runnable {
  final ConfirmClickListener parent;
  final String account, secret, newPassword;

  ChangePasswordTask(ConfirmClickListener parent, String account, String secret,
      String newPassword) {
    this.parent = parent;
    this.account = account;
    this.secret = secret;
    this.newPassword = newPassword;
  }

  @Override
  public void run() {

    ChangePasswordResult cpr = parent.owner.apiClient.changePassword(account, secret, newPassword);
    if (cpr.isSuccess()) {
      parent.owner.resultHandler.post(new ChangePasswordSuccessRunnable(this, cpr));
    } else {
      parent.owner.resultHandler.post(new ChangePasswordFailRunnable(this, cpr));
    }

  }

}
