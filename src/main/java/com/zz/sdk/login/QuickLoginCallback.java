/*
 * Passes a finished quick-login result to EntryView only while the task is still its current one.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.protocol.result.ApiResult;

class QuickLoginCallback implements TaskCallback {
    final EntryView view;

    QuickLoginCallback(EntryView view) {
        this.view = view;
    }

    @Override
    public void onResult(AsyncTask task, Object tag, ApiResult result) {
        if (view.detachIfCurrent(task)) {
            view.handleResult(result);
        }
    }

}
