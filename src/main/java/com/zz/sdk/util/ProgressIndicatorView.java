package com.zz.sdk.util;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinning indicator of the SDK's waiting dialogs.
 */
public class ProgressIndicatorView extends ProgressBar {

	public ProgressIndicatorView(Context context) {
		super(context);
		setIndeterminate(true);
	}
}
