/*
 * Returns from the change-password screen to a LoginView built with false as its second argument.
 * It does this by replacing the content of the shared SDK dialog. It differs from
 * OpenLoginRowClickListener only in that flag.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;

class OpenLoginButtonClickListener implements View.OnClickListener{
	final PasswordChangeView owner;
	final Context context;
	OpenLoginButtonClickListener(PasswordChangeView owner,Context context){
		this.owner = owner;
		this.context = context;
	}
	public void onClick(View v) {
		LoginView view = new LoginView(context, false, owner.host);
		LoadingDialog loadingDialog = SdkContext.getInstance(context).getDialog();
        // The dialog is shown before its content is set. Clearing FLAG_ALT_FOCUSABLE_IM lets the
        // soft keyboard reach the login fields, and making the dialog non-cancelable keeps the
        // back key from dismissing it.
        loadingDialog.show();
        loadingDialog.setContentView(view);
        loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        loadingDialog.setCancelable(false);
	}
}
