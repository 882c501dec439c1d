/*
 * Runs off the click handler's thread and asks serviceClient to send a code to the stored phone.
 * It then posts CodeSentRunnable on success, or GetCodeFailedRunnable otherwise, to DialogView's
 * handler.
 */
package com.zz.sdk.login;

import com.zz.sdk.protocol.result.ApiResult;

class GetCodeTask implements Runnable
{
	GetCodeTask(GetCodeClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		ApiResult result = this.listener.dialogView.serviceClient.sendVerifyCode(this.listener.dialogView.phone);  
		if (result.isSuccess())
		{
			this.listener.dialogView.handler.post(new CodeSentRunnable(this));
			// Returning here keeps the failure runnable from also being posted after a success.
			return;
		}
		this.listener.dialogView.handler.post(new GetCodeFailedRunnable(this, result));
	}
	final GetCodeClickListener listener;
}
