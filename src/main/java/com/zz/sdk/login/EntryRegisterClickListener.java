/*
 * Opens the registration page when the register button is clicked. It places a new RegisterView,
 * sharing the entry view's PageHost, into the shared loading dialog and makes that dialog
 * non-cancelable.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.core.LoadingDialog;

class EntryRegisterClickListener implements OnClickListener {
    final EntryView view;
    final Context context;
    
    EntryRegisterClickListener(EntryView view, Context context) {
		this.view = view;
        this.context = context;
	}

	@Override
	public void onClick(View v) {
		//弹起注册页
        RegisterView registerView = new RegisterView(context, view.controller);
        LoadingDialog dialog = SdkContext.getInstance(context).getDialog();
        dialog.show();
        dialog.setContentView(registerView);
        // Clearing this flag lets the registration fields take keyboard input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCancelable(false);

	}
}
