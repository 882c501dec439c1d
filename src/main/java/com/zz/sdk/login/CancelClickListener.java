/*
 * Handles the later button: removes the view's account from AccountStore, then dismisses the SDK
 * dialog held by SdkContext.
 */
package com.zz.sdk.login;

import android.view.View;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.data.AccountStore;

class CancelClickListener implements View.OnClickListener {
	final BindPhoneView owner;

	CancelClickListener(BindPhoneView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AccountStore.getInstance(this.owner.context).removeAccount(this.owner.account);
		SdkContext.getInstance(this.owner.context).getDialog().dismiss();
	}
}
