package com.zz.sdk.login;

import android.view.View;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.util.AccountUtils;

class CancelClickListener implements View.OnClickListener {
	final BindPhoneView owner;

	CancelClickListener(BindPhoneView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Calls removeAccount for the account being bound, then dismisses the dialog held by
		// SdkContext.
		AccountUtils.removeAccount(this.owner.context, this.owner.account);
		SdkContext.getInstance(this.owner.context).getDialog().dismiss();
	}
}
