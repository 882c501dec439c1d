/*
 * Debug logger for the SDK: info writes under the "IDK" tag only after setDebugEnabled(true), and
 * prefixes the package name once init has run.
 */
package com.jalmetix.report;

import android.content.Context;
import android.util.Log;

/**
 * SDK 日志, 只有打开调试开关后才输出。
 */
public final class IdkLogger {
	private static final String TAG = "IDK";
	/**
	 * Volatile, so a switch made on one thread is seen by threads that log.
	 */
	private static volatile boolean debug = false;
	private static volatile String packageName;

	private IdkLogger() {
	}

	public static void init(Context context) {
		packageName = context.getPackageName();
	}

	public static void setDebugEnabled(boolean enabled) {
		debug = enabled;
	}

	public static void info(String msg) {
		if (debug) {
			Log.i(TAG, packageName == null ? msg : packageName + ": " + msg);
		}
	}
}
