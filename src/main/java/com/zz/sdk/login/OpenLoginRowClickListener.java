/*
 * Handles a click on the whole back row of the title bar. It shows a LoginView built with true,
 * where the back image button passes false, and hosts it in the shared SDK dialog.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;

class OpenLoginRowClickListener implements View.OnClickListener{
	final PasswordChangeView owner;
	final Context context;
	OpenLoginRowClickListener(PasswordChangeView owner,Context context){
		this.owner = owner;
		this.context = context;
	}
	public void onClick(View v) {
		// The owner's host is passed through so the login page reports to the same PageHost as
		// this screen.
		LoginView view = new LoginView(context, true, owner.host);
		LoadingDialog loadingDialog = SdkContext.getInstance(context).getDialog();
        loadingDialog.show();
        loadingDialog.setContentView(view);
        loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        loadingDialog.setCancelable(false);
	}
}
