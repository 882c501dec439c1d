package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.protocol.result.ApiResult;

/**
 * Receives the result of an account task on the main thread, with the tag the task was started
 * with.
 */
interface TaskCallback {
	void onResult(AsyncTask task, Object tag, ApiResult result);
}
