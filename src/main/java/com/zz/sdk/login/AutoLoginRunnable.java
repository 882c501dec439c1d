/*
 * Starts the login with the view's stored account and password, but only while its progress dialog
 * is still showing.
 */
package com.zz.sdk.login;

class AutoLoginRunnable implements Runnable {

    final LoginView owner;

    AutoLoginRunnable(LoginView loginView) {
        owner =  loginView;}


        public void run() {
        if (owner.progressDialog != null && owner.progressDialog.isShowing())
            owner.startLoginTask(owner.account, owner.password);
        }
    }
