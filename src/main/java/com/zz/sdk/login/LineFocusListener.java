/*
 * Restyles the new-password lock icon and its underline together on each focus change: both take
 * their selected drawables while focused and return to their defaults when focus is lost.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.util.DialogDrawables;

class LineFocusListener implements View.OnFocusChangeListener {
	final PasswordChangeView owner;
	final Context context;

	LineFocusListener(PasswordChangeView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// setLineBackground takes the selected drawable before the default; both are fetched from
		// DialogDrawables on every focus change.
		this.owner.setLineBackground(this.owner.newLockIcon, hasFocus,
				this.context,
				DialogDrawables.YX_DL_LOCK_SELECTED.getDrawable(this.context),
				DialogDrawables.YX_DL_LOCK_DEFAULT.getDrawable(this.context));

		this.owner.setLineBackground(this.owner.newPasswordLine, hasFocus,
				this.context,
				DialogDrawables.YX_DL_LINE_SELECTED.getDrawable(this.context),
				DialogDrawables.YX_DL_LINE_DEFAULT.getDrawable(this.context));
	}
}
