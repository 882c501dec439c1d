/*
 * Sends a finished task's ApiResult to handleLoginResult, but only when the owner still treats
 * that task as current.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.protocol.result.ApiResult;

class TaskResultHandler implements TaskCallback {
	final PageHost owner;

	TaskResultHandler(PageHost owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(AsyncTask asyncTask, Object object,
			ApiResult result) {
	      if (this.owner.isCurrentTask(asyncTask)) {
	            this.owner.handleLoginResult(result);
	        }
	}

}
