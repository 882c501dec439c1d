/*
 * Switches the code field's underline on BindPhoneView to its selected drawable when the field
 * gains focus, and back to the default drawable when it loses focus.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;

class BindCodeFocusListener implements View.OnFocusChangeListener {
	final BindPhoneView owner;
	final Context context;

	BindCodeFocusListener(BindPhoneView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.owner
				.updateUnderline(this.owner.codeUnderline, hasFocus, this.context);
	}
}
