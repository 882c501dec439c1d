// Stand-in for the Cocos2d-x engine's Cocos2dxHelper: its saved key/value store (the engine's
// UserDefault) kept in the app's SharedPreferences file "Cocos2dxPrefsFile".
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxHelper {
	private static Context sContext;

	static void init(Context context) {
		sContext = context.getApplicationContext();
	}

	public static String getStringForKey(String key, String defaultValue) {
		return sContext.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getString(key, defaultValue);
	}
}
