package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.util.ApiClient;

/**
 * Back arrow of the register page and the area around it: returns to LoginView when an account has logged in before,
 * else to the entry panel, as the back key does in page state 2.
 */
class RegisterBackClickListener implements View.OnClickListener {

    final RegisterView owner;
    final Context context;

    RegisterBackClickListener(RegisterView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public void onClick(View v) {
        String last = ApiClient.getInstance(context).getLastLoginName();
        LinearLayout view = (last != null && last.length() > 0)
                ? new LoginView(context, false, owner.host)
                : new EntryView(context, owner.host);
        LoadingDialog dialog = SdkContext.getInstance(context).getDialog();
        dialog.show();
        dialog.setContentView(view);
        // FLAG_ALT_FOCUSABLE_IM is cleared so the new fields get the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCancelable(false);
    }
}
