package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.protocol.result.ApiResult;
import com.zz.sdk.util.ApiClient;

class ApiRequestTask extends AsyncTask {
	private TaskCallback callback;
	private Object tag;

	private ApiRequestTask() {
	}

	/**
	 * Arguments travel by position (client, callback, tag, account, old password, new password),
	 * and runRequest reads them by those indexes.
	 */
	protected static AsyncTask start(ApiClient apiClient, TaskCallback cb,
			Object tagValue, String account, String oldPassword,
			String newPassword) {
		ApiRequestTask task = new ApiRequestTask();
		task.execute(apiClient, cb, tagValue, account, oldPassword, newPassword);
		return task;
	}

	protected ApiResult runRequest(Object[] args) {
		ApiClient apiClient = (ApiClient) args[0];
		TaskCallback cb = (TaskCallback) args[1];
		Object tagValue = args[2];

		ApiResult result = apiClient.request((String) args[3],
				(String) args[4], (String) args[5]);

		// the callback is only kept when the task was not cancelled meanwhile
		if (!isCancelled()) {
			this.callback = cb;
			this.tag = tagValue;
		}
		return result;
	}

	/**
	 * Runs on the UI thread. The callback fires at most once, and both references are cleared
	 * afterwards.
	 */
	protected void deliverResult(ApiResult result) {
		// Null when the task was cancelled before the request returned.
		if (this.callback != null) {
			this.callback.onResult(this, this.tag, result);
		}
		this.tag = null;
		this.callback = null;
	}

	@Override
	protected Object doInBackground(Object[] args) {
		return runRequest(args);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ApiResult) result);
	}
}
