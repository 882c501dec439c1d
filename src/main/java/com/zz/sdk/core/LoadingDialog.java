package com.zz.sdk.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The SDK dialog that every page is shown in: a plain dialog without a title.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
