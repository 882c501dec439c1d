/*
 * Shows a long toast with a failure prefix and the ApiResult message. GetCodeTask posts it to
 * DialogView's handler when the send fails, so it runs on the handler's thread.
 */
package com.zz.sdk.login;

import android.widget.Toast;

import com.zz.sdk.protocol.result.ApiResult;

class GetCodeFailedRunnable implements Runnable
{
	GetCodeFailedRunnable(GetCodeTask getCodeTask, ApiResult apiResult)
	{
		this.task = getCodeTask;
		this.result = apiResult;
	}

	@Override
	public void run()
	{
		Toast.makeText(this.task.listener.context, "操作失败：" + this.result.getMessage(), Toast.LENGTH_LONG).show();
	}
	final GetCodeTask task;
	final ApiResult result;
}
