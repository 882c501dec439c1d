package com.zz.sdk.login;

import com.zz.sdk.model.result.AccountInfoResult;
import com.zz.sdk.util.AccountService;
import com.zz.sdk.util.ChannelConfig;

/**
 * Loads the service info for a page off the UI thread: the forgot-password page shows the service
 * phone and email, the bind-phone page shows its fee row when the server offers a reward. Only a
 * successful reply changes the page.
 */
class InitThread extends Thread {

    final DialogView dialogView;
    final BindPhoneView bindPhoneView;

    InitThread(DialogView dialogView) {
        this.dialogView = dialogView;
        this.bindPhoneView = null;
    }

    InitThread(BindPhoneView bindPhoneView) {
        this.dialogView = null;
        this.bindPhoneView = bindPhoneView;
    }

    @Override
    public void run() {
        if (dialogView != null) {
            final AccountInfoResult r = AccountService.getInstance(dialogView.getContext())
                    .queryServiceInfo("1");
            if (r.isSuccess()) {
                dialogView.handler.post(new Runnable() {
                    public void run() {
                        boolean primary = ChannelConfig.isEnabled();
                        dialogView.servicePhone.setText(primary ? r.getPhone() : r.getFallbackPhone());
                        dialogView.serviceEmail.setText(primary ? r.getEmail() : r.getFallbackEmail());
                    }
                });
            }
        } else {
            final AccountInfoResult r = AccountService.getInstance(bindPhoneView.context)
                    .queryServiceInfo("2");
            if (r.isSuccess() && r.getBindReward() != null && r.getBindReward().length() > 0) {
                bindPhoneView.handler.post(new Runnable() {
                    public void run() {
                        bindPhoneView.feeText.setText(r.getBindReward());
                        bindPhoneView.feeBar.setVisibility(android.view.View.VISIBLE);
                    }
                });
            }
        }
    }
}
