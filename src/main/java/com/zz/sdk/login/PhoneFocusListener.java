/*
 * Swaps the underline under the phone field between its selected and default drawables as the
 * field gains or loses focus, through DialogView.setLineState with phoneLine.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {
	PhoneFocusListener(DialogView dialogView,Context context)
	{
		this.dialogView = dialogView;
		this.context = context;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.dialogView.setLineState(this.dialogView.phoneLine, hasFocus, this.context);
	}

	final DialogView dialogView;
	final Context context;
}
