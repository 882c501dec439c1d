package com.zz.sdk.login;

import com.zz.sdk.protocol.result.ApiResult;

/**
 * Runs on a worker thread; widget and Toast work is posted to the view's Handler.
 */
class GetCodeTask implements Runnable
{
	GetCodeTask(GetCodeClickListener listener)
	{
		this.task = listener;
	}

	@Override
	public void run()
	{
		ApiResult result = this.task.dialogView.serviceClient.sendVerifyCode(this.task.dialogView.phone);  
		if (result.isSuccess())
		{
			this.task.dialogView.handler.post(new CodeSentRunnable(this));
			return;
		}
		// Failure passes the ApiResult on so its message can be shown.
		this.task.dialogView.handler.post(new GetCodeFailedRunnable(this, result));
	}
	final GetCodeClickListener task;
}
