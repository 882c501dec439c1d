/*
 * Waits 100 ms after its dialog is dismissed, using the owner's postDelayed. It then hides the
 * owner's loading indicator and resets its state, which are the same two steps RefreshRunnable
 * runs.
 */
package com.zz.sdk.login;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
	final PageHost owner;

	DismissListener(PageHost owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
        this.owner.postDelayed(new Runnable(){

            @Override
            public void run() {
                DismissListener.this.owner.hideLoading();
                DismissListener.this.owner.resetState();
            }
        }, 100L);
	}

}
