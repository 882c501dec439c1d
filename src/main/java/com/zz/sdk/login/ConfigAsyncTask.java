/*
 * Fetches configuration through ApiClient on a background thread and delivers the ApiResult to a
 * TaskCallback on the main thread. The execute arguments are the client, callback and user data at
 * indexes 0 to 2, in the order that runInBackground reads them.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.protocol.result.ApiResult;
import com.zz.sdk.util.ApiClient;

class ConfigAsyncTask extends AsyncTask<Object, Void, ApiResult> {
	
	private TaskCallback listener;
	private Object userData;

	/**
	 * Private; start() is the only way to create and run the task.
	 */
	private ConfigAsyncTask() {
	}

	@Override
	protected ApiResult doInBackground(final Object... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(final ApiResult result) {
		deliverResult(result);
	}

	protected static AsyncTask start(final ApiClient apiClient, final TaskCallback listener, final Object userData) {
		final ConfigAsyncTask task = new ConfigAsyncTask();
		task.execute(apiClient, listener, userData);
		return task;
	}
	
	protected ApiResult runInBackground(final Object... params) {
		final ApiClient apiClient = (ApiClient)params[0];
		final TaskCallback listener = (TaskCallback)params[1];
		final Object userData = params[2];
		final ApiResult result = apiClient.fetchConfig();
		// The callback is stored only if the task was not cancelled during the fetch, so a
		// cancelled task reports nothing.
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
		// Dropped after delivery so the task keeps no references.
		this.listener = null;
		this.userData = null;
	}
}
