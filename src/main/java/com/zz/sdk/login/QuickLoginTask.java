/*
 * Runs ApiClient.quickLogin on an AsyncTask background thread and delivers the ApiResult to a
 * TaskCallback on the UI thread. start passes the client, callback and tag as execute arguments,
 * and loginInBackground reads them back by position in that same order.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.protocol.result.ApiResult;
import com.zz.sdk.util.ApiClient;

class QuickLoginTask extends AsyncTask {
    private QuickLoginTask() {
    }

    protected static AsyncTask start(ApiClient apiClient, TaskCallback callback, Object tag) {
        QuickLoginTask task = new QuickLoginTask();
        task.execute(apiClient, callback, tag);
        return task;
    }

    protected ApiResult loginInBackground(Object... args) {
        ApiClient apiClient = (ApiClient) args[0];
        TaskCallback callback = (TaskCallback) args[1];
        Object tag = args[2];

        ApiResult loginResult = apiClient.quickLogin();

        // Callback and tag are kept only if the task was not cancelled during quickLogin, so a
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
