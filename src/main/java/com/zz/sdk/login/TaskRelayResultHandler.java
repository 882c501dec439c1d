/*
 * Passes an ApiResult to the owner's handleRelayResult only when the reporting task is still
 * current. The user data argument is ignored.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;
import com.zz.sdk.protocol.result.ApiResult;

class TaskRelayResultHandler implements TaskCallback {
	final PageHost owner;

	TaskRelayResultHandler(PageHost owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(AsyncTask asyncTask, Object object,
			ApiResult result) {
	      if (this.owner.isCurrentTask(asyncTask)) {
	            this.owner.handleRelayResult(result);
	        }
	}

}
