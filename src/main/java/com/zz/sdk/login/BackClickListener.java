/*
 * Handles a tap on the 40 dp area around the back arrow in the same way as the arrow itself.
 * DialogView, built with the page's listener, goes into the shared SDK dialog, which is shown
 * non-cancelable with the input-method flag cleared.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;

class BackClickListener implements OnClickListener {
  final ResetPasswordView owner;
  final Context context;

  BackClickListener(ResetPasswordView owner, Context context) {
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
