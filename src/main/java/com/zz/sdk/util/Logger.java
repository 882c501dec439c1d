/*
 * Writes each SDK debug message to the Android log under one fixed tag.
 */
package com.zz.sdk.util;

import android.util.Log;

/**
 * The SDK's debug log.
 */
public class Logger {

	private static final String TAG = "zz.sdk";

	public static void log(String message) {
		Log.d(TAG, message);
	}
}
