/*
 * Swaps the account row's underline and user icon between their selected and default drawables
 * whenever the watched view, the account field, gains or loses focus.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.util.DialogDrawables;

class FocusHighlightListener implements View.OnFocusChangeListener {

    final LoginView owner;
    final Context context;

    FocusHighlightListener(LoginView loginView, Context context) {
        owner = loginView;
        this.context = context;
    }


    public void onFocusChange(View view, boolean hasFocus) {
        // All four drawables are fetched again on every focus change, and setLineBackground
        // applies the first of each pair on focus gained and the second on focus lost.
        owner.setLineBackground(owner.accountLine, hasFocus, context,
                DialogDrawables.YX_DL_LINE_SELECTED.getDrawable(context)
                ,DialogDrawables.YX_DL_LINE_DEFAULT.getDrawable(context));
        owner.setLineBackground(owner.userIcon, hasFocus, context,
                DialogDrawables.YX_DL_USER_SELECTED.getDrawable(context)
                ,DialogDrawables.YX_DL_USER_DEFAULT.getDrawable(context));


    }
}
