/*
 * Switches the lock icon and the password underline between their selected and default drawables
 * as the password field gains or loses focus. Both go through LoginView.setLineBackground, with
 * the selected drawable passed before the default one.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.zz.sdk.util.DialogDrawables;

class PasswordFocusHighlightListener implements OnFocusChangeListener {
	final LoginView panel;
    final Context context;
	
    PasswordFocusHighlightListener(LoginView panel, Context context) {
		this.panel = panel;
        this.context = context;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		panel.setLineBackground(panel.lockIcon, hasFocus, context, DialogDrawables.YX_DL_LOCK_SELECTED.getDrawable(context), DialogDrawables.YX_DL_LOCK_DEFAULT.getDrawable(context));
		panel.setLineBackground(panel.passwordLine, hasFocus, context, DialogDrawables.YX_DL_LINE_SELECTED.getDrawable(context), DialogDrawables.YX_DL_LINE_DEFAULT.getDrawable(context));
		
	}
}
