// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface), not served by Maven
// Central: its activity session hooks do nothing here, so the game runs without the push service.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
