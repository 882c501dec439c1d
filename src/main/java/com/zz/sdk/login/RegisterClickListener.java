/*
 * On click, replaces the shared SDK dialog's content with a registration view, setting
 * SdkContext.state to 2 first.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;

class RegisterClickListener implements View.OnClickListener {

    final LoginView owner;
    final Context    context;


    RegisterClickListener(LoginView loginView, Context context) {
        owner = loginView;
        this.context = context;
    }


    /* 注册按钮放*/
    public void onClick(View view){
        RegisterView  regView = new RegisterView(context, owner.host);
        LoadingDialog dialog = SdkContext.getInstance(context).getDialog();
        SdkContext.getInstance(context).state =  2;
        dialog.show();
        dialog.setContentView(regView);
        // The dialog is shown before its content is set. Clearing FLAG_ALT_FOCUSABLE_IM lets the
        // registration fields raise the soft keyboard, and setCancelable(false) stops the back key
        // from closing it.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCancelable(false);

    }
}
