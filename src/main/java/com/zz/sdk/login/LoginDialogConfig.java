package com.zz.sdk.login;

/**
 * Fixed settings: empty text for every type, style 0, at most 20 characters. Dismissing calls
 * owner.dismiss(true).
 */
class LoginDialogConfig implements IndexStyle {

    final LoginDialog owner;

    LoginDialogConfig(LoginDialog dialog) {
        owner =  dialog;
    }

    public String getText(int type) {
        return  "";
    }

    public void onDismiss() {
        owner.dismiss(true);
    }

    public int getStyle() {
        return  0;
    }

    public int getMaxLength() {
        return 20;
    }

}
