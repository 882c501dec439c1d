package com.zz.sdk.login;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.util.ApiClient;

class ConfirmClickListener implements OnClickListener {
  final ResetPasswordView owner;
  final Context context;

  ConfirmClickListener(ResetPasswordView owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  /**
   * Validates the trimmed input on the UI thread. Only a valid password starts the worker thread.
   */
  @Override
  public void onClick(View v) {
    String newPassword = owner.newPasswordField.getText().toString().trim();
    Pair<Boolean, String> p = ApiClient.validatePassword(newPassword);

    if (!p.first) {
      // p.second carries the message to show when p.first is false.
      Toast.makeText(owner.getContext(), p.second, Toast.LENGTH_LONG).show();
      owner.newPasswordField.requestFocus();

    } else {

      // The credentials are read before the shared account and password fields are cleared, and
      // the task keeps its own references.
      String account = SdkContext.getInstance(context).account;
      String password = SdkContext.getInstance(context).password;
      SdkContext.getInstance(context).account = "";
      SdkContext.getInstance(context).password = "";

      new Thread(new ChangePasswordTask(this, account, password, newPassword)).start();
    }

  }

}
