/*
 * Passes a finished task's ApiResult to the owner's handleResult only if that task is still the
 * owner's current one, so results from stale tasks are dropped.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.protocol.result.ApiResult;

class TaskCloseResultHandler implements TaskCallback {
	final PageHost owner;

	TaskCloseResultHandler(PageHost owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(AsyncTask asyncTask, Object object,
			ApiResult result) {
	      if (this.owner.isCurrentTask(asyncTask)) {
	            this.owner.handleResult(result);
	        }
	}

}
