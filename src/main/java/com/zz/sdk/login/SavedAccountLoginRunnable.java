/*
 * Logs in again with the owner's stored username and password, but only while the owner's progress
 * dialog is showing. It first cancels that dialog, and a failure during cancel is only logged.
 */
package com.zz.sdk.login;

import com.zz.sdk.util.Logger;

class SavedAccountLoginRunnable implements Runnable {
	final PageHost owner;

	SavedAccountLoginRunnable(PageHost owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
        if (this.owner.progressDialog == null || !this.owner.progressDialog.isShowing()) {
        	return;
        }
        try {
            this.owner.progressDialog.cancel();
        }
        catch (Exception e) {
            Logger.log(e.getClass().getName());
        }
        // If a task is already current, it returns here, so no second login starts. The progress
        // dialog stays cancelled.
        if (this.owner.getCurrentTask() != null) {
        	return;
        }
        this.owner.showLoading("\u6b63\u5728\u767b\u5f55\u2026\u2026", new BaseIndexFormatter(){

            @Override
            public void onComplete() {
            	SavedAccountLoginRunnable.this.owner.retryLogin();
            }
        });
        // Login is disabled before doLogin starts. The loading view's completion calls retryLogin.
        this.owner.loginEnabled = false;
        this.owner.doLogin(this.owner.username, this.owner.password);
	}

}
