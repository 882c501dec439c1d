/*
 * Opens the password-change page from the login panel, first keeping what the user typed. The
 * click copies the trimmed account and password into the shared SdkContext when each has at least
 * six characters, then shows a new PasswordChangeView in the shared loading dialog.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.core.LoadingDialog;

class ChangePasswordClickListener implements OnClickListener
{
    final LoginView panel;
    final Context context;
    
    ChangePasswordClickListener(LoginView panel, Context context)
    {
        this.panel = panel;
        this.context = context;
    }
    
    @Override
    public void onClick(View v)
    {
        String account = panel.accountInput.getText().toString().trim();
        // Shorter input, e.g. "abc", leaves the previously stored lastAccount unchanged.
        if (account != null && account.length() >= 6)
        {
            SdkContext.getInstance(panel.context).lastAccount = account;
        }

        String password = panel.passwordInput.getText().toString().trim();
        if (password != null && password.length() >= 6)
        {
        	SdkContext.getInstance(panel.context).lastPassword = password;
        }
        
        PasswordChangeView view = new PasswordChangeView(context, panel.host);
        LoadingDialog dialog = SdkContext.getInstance(context).getDialog();
        // The dialog is shown and then given the new page; clearing FLAG_ALT_FOCUSABLE_IM lets its
        // text fields use the soft keyboard, and setCancelable(false) stops the back key from
        // closing it.
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	    dialog.setCancelable(false);
    }
}
