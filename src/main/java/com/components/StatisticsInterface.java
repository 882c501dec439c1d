/*
 * Contract for a statistics plugin: event logging to BI, SDK setup and update checks, account and
 * payment events, and the activity lifecycle callbacks. finishLogin and payResult receive only the
 * JSON data, without an activity.
 */
package com.components;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 统计插件接口
 */
public interface StatisticsInterface {
	/**
	 * debugObject carries the event fields as a JSON object.
	 */
	public void logToBI(Activity activity, JSONObject debugObject);

	public void sdkInit(Activity activity, JSONObject debugObject);

	public void initChannel(Activity activity, String key);

	public void checkUpdate(Activity activity, JSONObject debugObject);

	public void checkLogin(Activity activity, JSONObject jsonObject);

	public void logIn(Activity activity, JSONObject extraData);

	public void finishLogin(JSONObject param);

	public void logOut(Activity activity, JSONObject extraData);

	public void pay(Activity activity, JSONObject param);

	public void payResult(JSONObject param);

	public void sdkSwitchAccount(Activity activity, JSONObject param);

	public void showGameCenter(Activity activity, JSONObject debugObject);

	public void onPause(Activity activity);

	public void onStart(Activity activity);

	public void onResume(Activity activity);

	public void onStop(Activity activity);

	public void onDestroy(Activity activity);
}
