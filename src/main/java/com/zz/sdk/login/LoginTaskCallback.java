/*
 * Hands a login result to the view only if the reporting task is still the view's current task;
 * results from stale tasks are dropped.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.protocol.result.ApiResult;

class LoginTaskCallback implements TaskCallback {

    final LoginView owner;

    LoginTaskCallback(LoginView loginView) {
        owner =loginView;
    }


    public  void onResult(AsyncTask asyncTask, Object obj, ApiResult apiResult){
           if (owner.finishTask(asyncTask))
               owner.handleLoginResult(apiResult);
    }
}
