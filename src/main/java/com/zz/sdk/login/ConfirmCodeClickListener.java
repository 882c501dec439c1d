/*
 * Handles the confirm button: it checks that a code was sent, reads and trims the typed code,
 * rejects an empty code or phone with a toast, and otherwise starts ConfirmTask on a new thread.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class ConfirmCodeClickListener implements View.OnClickListener
{
	ConfirmCodeClickListener(DialogView dialogView,Context context)
	{
		this.dialogView = dialogView;
		this.context = context;
	}

	@Override
	public void onClick(View view)
	{
		// codeSent turns true only in CodeSentRunnable, so confirmation stays blocked until a send
		// has succeeded.
		if (!this.dialogView.codeSent)
		{
			Toast.makeText(this.context, "请先获取验证码", Toast.LENGTH_LONG).show();
		}
		else{
			this.dialogView.code = this.dialogView.codeInput.getText().toString().trim();
			// phone is non-null here, because codeSent can only be true after GetCodeClickListener
			// has stored the trimmed phone text.
			if ((this.dialogView.code.length() == 0) || (this.dialogView.phone.length() == 0)){
				Toast.makeText(this.context, "请检查手机号码和验证码是否正确", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(this.context, "正在与服务器通信...", Toast.LENGTH_LONG).show();
				new Thread(new ConfirmTask(this)).start();
			}
			
		}
		
	}
	final DialogView dialogView;
	final Context context;
}
