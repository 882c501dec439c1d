package com.zz.sdk.login;

/**
 * Fixed settings: empty text for every index, height 0, padding 20. Completing hides the
 * owner's loading indicator.
 */
class LoginDialogConfig implements IndexStyle {

    final PageHost owner;

    LoginDialogConfig(PageHost dialog) {
        owner =  dialog;
    }

    public String formatIndex(int type) {
        return  "";
    }

    public void onComplete() {
        owner.hideLoading();
    }

    public int getItemHeight() {
        return  0;
    }

    public int getItemPadding() {
        return 20;
    }

}
