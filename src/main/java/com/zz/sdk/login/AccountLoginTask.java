/*
 * Runs an account-and-password login on an AsyncTask background thread and hands the ApiResult to
 * a TaskCallback on the UI thread. start packs the client, callback, tag and the two credentials
 * into the execute arguments, and loginInBackground reads them back by position in that same
 * order. onPostExecute then forwards the result to the stored callback.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.protocol.result.ApiResult;
import com.zz.sdk.util.ApiClient;

class AccountLoginTask extends AsyncTask {
    private AccountLoginTask() {
    }

    protected static AsyncTask start(ApiClient loginManager, TaskCallback callback, Object tag, String account, String password) {
        AccountLoginTask task = new AccountLoginTask();
        task.execute(loginManager, callback, tag, account, password);
        return task;
    }

    protected ApiResult loginInBackground(Object... args) {
        ApiClient loginManager = (ApiClient) args[0];
        TaskCallback callback = (TaskCallback) args[1];
        Object tag = args[2];

        ApiResult loginResult = loginManager.login((String)args[3], (String)args[4]);

        // The callback and tag are stored only if the task was not cancelled while login ran, so a
        // cancelled task has no callback to report to.
        if (!isCancelled()) {
            this.callback = callback;
            this.tag = tag;
        }
        return loginResult;
    }

    protected void deliverResult(ApiResult result) {
        if (callback != null) {
            callback.onResult(this, tag, result);
        }
        // Cleared after delivery so the task stops holding the caller, and a repeated call reports
        // nothing.
        callback = null;
        tag = null;
    }

    private TaskCallback callback;
    private Object tag;

    @Override
    protected Object doInBackground(Object[] objects) {
        return loginInBackground(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverResult((ApiResult) o);
    }
}
