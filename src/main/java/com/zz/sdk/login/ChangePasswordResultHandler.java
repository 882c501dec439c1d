/*
 * Passes a finished request's result to PasswordChangeView only when the view still reports that
 * task as current, so results from older tasks are dropped.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.protocol.result.ApiResult;

class ChangePasswordResultHandler implements TaskCallback {
	final PasswordChangeView owner;

	ChangePasswordResultHandler(PasswordChangeView owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(AsyncTask task, Object tag, ApiResult result) {
		if (this.owner.isCurrentTask(task)) {
			this.owner.handleChangeResult(result);
		}
	}
}
