/*
 * Validates the typed phone number when the send-code button is clicked and, if it passes, starts
 * GetCodeTask on a new thread so the request runs off the click handler's thread.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class GetCodeClickListener implements View.OnClickListener
{
	GetCodeClickListener(DialogView dialogView,Context context)
	{
		this.dialogView = dialogView;
		this.context = context;
	}

	@Override
	public void onClick(View view)
	{
		// The progress toast comes before validation, so a rejected number shows it and then the
		// error toast.
		Toast.makeText(this.context, "正在与服务器通信...", Toast.LENGTH_SHORT).show();
		this.dialogView.phone = this.dialogView.phoneInput.getText().toString().trim();
		// Accepts 1 to 11 characters after trimming: " 12345 " becomes "12345", whose length 5 is
		// accepted, while a 12-character entry is rejected.
		if ((this.dialogView.phone == null) || (this.dialogView.phone.length() < 1) || (this.dialogView.phone.length() > 11))
		{
			Toast.makeText(this.context, "手机号码不正确", Toast.LENGTH_LONG).show();
			return;
		}
		new Thread(new GetCodeTask(this)).start();
	}
	final DialogView dialogView;
	final Context context;
}
