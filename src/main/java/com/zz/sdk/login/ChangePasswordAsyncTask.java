/*
 * Sends a password change through ApiClient on a background thread and hands the ApiResult to a
 * TaskCallback on the main thread. start() packs the client, callback, user data, old password and
 * new password into the execute arguments. runInBackground reads them back by index 0 to 4, so
 * that order must match on both sides.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.protocol.result.ApiResult;
import com.zz.sdk.util.ApiClient;

class ChangePasswordAsyncTask extends AsyncTask<Object, Void, ApiResult> {
	
	private TaskCallback listener;
	private Object userData;

	/**
	 * Private, so a task can only be created and run through start().
	 */
	private ChangePasswordAsyncTask() {
	}

	@Override
	protected ApiResult doInBackground(final Object... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(final ApiResult result) {
		deliverResult(result);
	}

	protected static AsyncTask start(final ApiClient apiClient, final TaskCallback listener, final Object userData, final String oldPassword, final String newPassword) {
		final ChangePasswordAsyncTask task = new ChangePasswordAsyncTask();
		task.execute(apiClient, listener, userData, oldPassword, newPassword);
		return task;
	}
	
	protected ApiResult runInBackground(final Object... params) {
		final ApiClient apiClient = (ApiClient)params[0];
		final TaskCallback listener = (TaskCallback)params[1];
		final Object userData = params[2];
		final ApiResult result = apiClient.changePassword((String)params[3], (String)params[4]);
		// A task cancelled during the call keeps a null listener, so deliverResult does not call
		// back.
		if (!isCancelled()) {
			this.listener = listener;
			this.userData = userData;
		}
		return result;
	}

	protected void deliverResult(final ApiResult result) {
		if (this.listener != null) {
			this.listener.onResult(this, this.userData, result);
		}
		// Cleared after each delivery so the finished task no longer holds the callback or the
		// user data.
		this.listener = null;
		this.userData = null;
	}
}
