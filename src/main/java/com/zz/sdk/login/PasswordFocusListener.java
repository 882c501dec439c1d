/*
 * Swaps the register page's password-row lock icon and underline between their selected and
 * default drawables. It does this by handing each pair to RegisterView.setFocusBackground with the
 * field's hasFocus.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.util.DialogDrawables;

/**
 * Register page: the lock icon and underline of the password row follow the field's focus.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {

    final RegisterView owner;
    final Context context;

    PasswordFocusListener(RegisterView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // Both rows get the same hasFocus, so the icon and the underline switch together. The four
        // drawables are fetched again on every focus change.
        owner.setFocusBackground(owner.passwordIcon, hasFocus, context,
                DialogDrawables.YX_DL_LOCK_SELECTED.getDrawable(context),
                DialogDrawables.YX_DL_LOCK_DEFAULT.getDrawable(context));
        owner.setFocusBackground(owner.passwordLine, hasFocus, context,
                DialogDrawables.YX_DL_LINE_SELECTED.getDrawable(context),
                DialogDrawables.YX_DL_LINE_DEFAULT.getDrawable(context));
    }
}
