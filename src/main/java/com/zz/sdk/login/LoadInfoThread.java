/*
 * Fetches service contact info off the UI thread when the page is built. On success it posts a
 * label-filling runnable to uiHandler, picking normal or fallback fields by ChannelConfig; on
 * failure nothing is posted.
 */
package com.zz.sdk.login;

import com.zz.sdk.model.result.AccountInfoResult;
import com.zz.sdk.util.ChannelConfig;

class LoadInfoThread extends Thread {

  final ResetPasswordView owner;

  public LoadInfoThread(ResetPasswordView owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void run() {
    AccountInfoResult r = owner.apiClient.queryServiceInfo("1");
    if (r.isSuccess()) {
      if (ChannelConfig.isEnabled()) {

        owner.uiHandler.post(new ShowInfoRunnable(this, r));
      } else {

        owner.uiHandler.post(new ShowFallbackInfoRunnable(this, r));
      }
    }
  }
}
