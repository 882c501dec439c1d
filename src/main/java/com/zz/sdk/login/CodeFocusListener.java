/*
 * Swaps the underline under the code field between its selected and default drawables as the field
 * gains or loses focus, through DialogView.setLineState with codeLine.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

class CodeFocusListener implements View.OnFocusChangeListener {
	CodeFocusListener(DialogView dialogView,Context context)
	{
		this.dialogView = dialogView;
		this.context = context;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.dialogView.setLineState(this.dialogView.codeLine, hasFocus, this.context);
	}

	final DialogView dialogView;
	final Context context;
}
