/*
 * Opens the account login page from the entry screen. The click builds a LoginView with true as
 * its boolean argument and the entry view's PageHost, then shows it in the shared loading dialog.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.core.LoadingDialog;

class LoginPanelClickListener implements OnClickListener {
    final EntryView view;
    final Context context;
    
    LoginPanelClickListener(EntryView view, Context context) {
		this.view = view;
        this.context = context;
	}

	@Override
	public void onClick(View v) {
		//弹起登录页
        LoginView login = new LoginView(context,true, view.controller);
        LoadingDialog dialog = SdkContext.getInstance(context).getDialog();
        dialog.show();
        dialog.setContentView(login);
        // The flag is cleared so the login fields can take keyboard input, and the dialog ignores
        // the back key.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCancelable(false);

	}
}
