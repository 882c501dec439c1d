package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;

class ForgotPasswordClickListener implements View.OnClickListener {

    final LoginView owner;
    final Context  context;

    ForgotPasswordClickListener(LoginView loginView, Context context) {
            owner = loginView;
            this.context = context;
        }


        /**
         * Puts DialogView into the shared SDK dialog. Clearing FLAG_ALT_FOCUSABLE_IM
         * lets its fields use the soft keyboard, and setCancelable(false)
         * stops the back key closing it.
         */
        public void onClick(View view) {
        DialogView  dialogView =    new DialogView(context, owner.host);
        LoadingDialog dialog = SdkContext.getInstance(context).getDialog();
        dialog.show();
        dialog.setContentView(dialogView);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCancelable(false);
        }
    }
