/*
 * Handles a tap on the page's back arrow by showing DialogView, built with the page's listener,
 * inside the shared SDK dialog. Clearing FLAG_ALT_FOCUSABLE_IM lets the window use the soft
 * keyboard, and setCancelable(false) stops the back key from closing it.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;

class BackButtonClickListener implements OnClickListener {
  final ResetPasswordView owner;
  final Context context;

  BackButtonClickListener(ResetPasswordView owner, Context context) {
    super();
    this.owner = owner;
    this.context = context;
  }

  @Override
  public void onClick(View view) {
    DialogView dl = new DialogView(context, owner.listener);
    LoadingDialog ld = SdkContext.getInstance(context).getDialog();
    ld.show();
    ld.setContentView(dl);
    ld.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    ld.setCancelable(false);

  }
}
