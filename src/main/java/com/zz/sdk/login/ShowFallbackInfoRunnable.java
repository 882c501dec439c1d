/*
 * Fills the page's phone and email labels with a service-info result's fallback values;
 * LoadInfoThread posts it to uiHandler when ChannelConfig is disabled.
 */
package com.zz.sdk.login;

import com.zz.sdk.model.result.AccountInfoResult;

class ShowFallbackInfoRunnable implements Runnable {
  final LoadInfoThread thread;
  final AccountInfoResult info;

  ShowFallbackInfoRunnable(LoadInfoThread thread, AccountInfoResult info) {
    this.thread = thread;
    this.info = info;
  }

  @Override
  public void run() {
    thread.owner.phoneText.setText(info.getFallbackPhone());
    thread.owner.emailText.setText(info.getFallbackEmail());
  }
}
