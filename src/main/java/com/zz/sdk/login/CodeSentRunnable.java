/*
 * Posted to DialogView's handler by GetCodeTask after a successful send: it starts the countdown
 * timer, sets codeSent so confirming is allowed, and shows a toast.
 */
package com.zz.sdk.login;

import android.widget.Toast;

class CodeSentRunnable implements Runnable
{
	CodeSentRunnable(GetCodeTask getCodeTask)
	{
		this.task = getCodeTask;
	}

	@Override
	public void run()
	{
		this.task.listener.dialogView.countDownTimer.start();
		this.task.listener.dialogView.codeSent = true;
		Toast.makeText(this.task.listener.context, "验证码已发送到你的手机，请注意查收", Toast.LENGTH_SHORT).show();
	}
	final GetCodeTask task;
}
