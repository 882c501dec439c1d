package com.zz.sdk.login;

/**
 * Posted by RegisterView.showLoading. Starts the registration only while the progress dialog is
 * still showing; closing it first skips the request.
 */
class TimeoutRunnable implements Runnable {

    final RegisterView owner;

    TimeoutRunnable(RegisterView owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
            owner.startRegister(owner.account, owner.password);
        }
    }
}
