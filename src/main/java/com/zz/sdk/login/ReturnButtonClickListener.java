package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;

class ReturnButtonClickListener implements View.OnClickListener
{
	ReturnButtonClickListener(DialogView dialogView,Context context)
	{
		this.dialogView = dialogView;
		this.context = context;
	}

	@Override
	public void onClick(View v)
	{
		// Replaces the dialog content with a LoginView that gets the page's callback.
		LoginView contentView = new LoginView(this.context, false, this.dialogView.listener);
		LoadingDialog loadingDialog = SdkContext.getInstance(this.context).getDialog();
		// The dialog is shown before its content is set.
		loadingDialog.show();
		loadingDialog.setContentView(contentView);
		// clear FLAG_ALT_FOCUSABLE_IM so the soft keyboard can show
		loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// The back key no longer dismisses the dialog.
		loadingDialog.setCancelable(false);
		
	}
	final DialogView dialogView;
	final Context context;
}
