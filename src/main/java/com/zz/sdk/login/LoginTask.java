/*
 * Runs one login call on a background thread and reports its result to a callback on the UI
 * thread. start packs the client, callback, tag, account, password and type into one params array
 * in that order, and request casts them back by position, with the type autoboxed to Integer. The
 * callback and tag are kept only if the task was not cancelled during the call. deliverResult
 * calls the callback and then clears both fields.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.protocol.result.LoginSuccessResult;
import com.zz.sdk.util.ApiClient;

class LoginTask extends AsyncTask {

    private TaskCallback listener;
    private Object callbackTag;

    private LoginTask() {
    }

    protected static AsyncTask start(ApiClient api, TaskCallback callback, Object token, String account, String password, int type) {
        final LoginTask task = new LoginTask();
        task.execute(api, callback, token, account, password, type);
        return task;
    }

    protected LoginSuccessResult request(Object... params) {
        final ApiClient client = (ApiClient) params[0];
        final TaskCallback callback = (TaskCallback) params[1];
        final Object tag = params[2];
        final LoginSuccessResult result = client.login((String) params[3], (String) params[4], (Integer) params[5]);
        if (!isCancelled()) {
            listener = callback;
            callbackTag = tag;
        }
        return result;
    }

    protected void deliverResult(LoginSuccessResult result) {
        if (listener != null)
            listener.onResult(this, callbackTag, result);
        listener = null;
        callbackTag = null;
    }

    protected Object doInBackground(Object[] params) {
        return request(params);
    }

    protected void onPostExecute(Object result) {
        deliverResult((LoginSuccessResult) result);
    }
}
