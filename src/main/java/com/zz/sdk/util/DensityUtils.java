package com.zz.sdk.util;

import android.content.Context;

/**
 * Converts sizes given in dp to pixels of the screen the context shows on.
 */
public class DensityUtils {

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
