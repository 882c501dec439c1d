/*
 * Requests the account row's focus styling by swapping its icon and underline between selected and
 * default drawables. One listener class serves two screens. Each constructor fills exactly one of
 * owner or registerView and leaves the other null, and onFocusChange checks which one is set to
 * choose the screen's own styling method.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

import com.zz.sdk.util.DialogDrawables;

class AccountFocusListener implements View.OnFocusChangeListener {
	final PasswordChangeView owner;
	final RegisterView registerView;
	final Context context;

	AccountFocusListener(PasswordChangeView owner, Context context) {
		this.owner = owner;
		this.registerView = null;
		this.context = context;
	}

	AccountFocusListener(RegisterView registerView, Context context) {
		this.owner = null;
		this.registerView = registerView;
		this.context = context;
	}

	/**
	 * The registerView branch returns early, so owner is only dereferenced when the listener was
	 * built with the PasswordChangeView constructor.
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		if (registerView != null) {
			registerView.setFocusBackground(registerView.accountIcon, hasFocus, context,
					DialogDrawables.YX_DL_USER_SELECTED.getDrawable(context),
					DialogDrawables.YX_DL_USER_DEFAULT.getDrawable(context));
			registerView.setFocusBackground(registerView.accountLine, hasFocus, context,
					DialogDrawables.YX_DL_LINE_SELECTED.getDrawable(context),
					DialogDrawables.YX_DL_LINE_DEFAULT.getDrawable(context));
			return;
		}
		owner.setLineBackground(owner.userIcon, hasFocus,
				context,
				DialogDrawables.YX_DL_USER_SELECTED
						.getDrawable(context),
				DialogDrawables.YX_DL_USER_DEFAULT
						.getDrawable(context));

		owner.setLineBackground(owner.accountLine, hasFocus,
				context,
				DialogDrawables.YX_DL_LINE_SELECTED
						.getDrawable(context),
				DialogDrawables.YX_DL_LINE_DEFAULT
						.getDrawable(context));
	}
}
