package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import com.zz.sdk.util.DialogDrawables;

class LockLineFocusListener implements View.OnFocusChangeListener {
	final PasswordChangeView owner;
	final Context context;

	LockLineFocusListener(PasswordChangeView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus on the old password field restyles both its lock icon and its underline, so the two
		// switch together.
		this.owner.setLineBackground(this.owner.oldLockIcon, hasFocus,
				this.context,
				DialogDrawables.YX_DL_LOCK_SELECTED.getDrawable(this.context),
				DialogDrawables.YX_DL_LOCK_DEFAULT.getDrawable(this.context));

		this.owner.setLineBackground(this.owner.oldPasswordLine, hasFocus,
				this.context,
				DialogDrawables.YX_DL_LINE_SELECTED.getDrawable(this.context),
				DialogDrawables.YX_DL_LINE_DEFAULT.getDrawable(this.context));
	}
}
