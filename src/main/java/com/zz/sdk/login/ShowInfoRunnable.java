/*
 * Fills the page's phone and email labels from a service-info result; LoadInfoThread posts it to
 * uiHandler when ChannelConfig is enabled.
 */
package com.zz.sdk.login;

import com.zz.sdk.model.result.AccountInfoResult;

class ShowInfoRunnable implements Runnable {
  final LoadInfoThread thread;
  final AccountInfoResult info;

  ShowInfoRunnable(LoadInfoThread thread, AccountInfoResult info) {
    this.thread = thread;
    this.info = info;
  }

  @Override
  public void run() {
    thread.owner.phoneText.setText(info.getPhone());
    thread.owner.emailText.setText(info.getEmail());
  }
}
