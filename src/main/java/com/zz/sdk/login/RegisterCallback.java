package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.protocol.result.ApiResult;

/**
 * Hands a register result to the page, but only for the page's current task; a replaced or
 * cancelled task is ignored.
 */
class RegisterCallback implements TaskCallback {

    final RegisterView owner;

    RegisterCallback(RegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(AsyncTask task, Object tag, ApiResult result) {
        if (owner.finishTask(task)) {
            owner.onRegisterResult(result);
        }
    }
}
