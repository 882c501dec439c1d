/*
 * Sends each call on to every statistics plugin added with addComponent, in the order the plugins
 * were added; the list is the helper's only state. With no plugin added, every call does nothing,
 * and a plugin added twice receives each call twice. Only part of the plugin calls are forwarded,
 * and finishLogin and payResult pass no activity.
 */
package com.components;

import android.app.Activity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计插件管理: 每个调用转给所有已添加的统计插件
 */
public class StatisticsHelper {
	/**
	 * Kept in insertion order; nothing here removes an entry.
	 */
	private final List<ComponentStatistics> components = new ArrayList<ComponentStatistics>();

	public void addComponent(ComponentStatistics component) {
		this.components.add(component);
	}

	public void initChannel(Activity activity, String key) {
		// An exception thrown by one plugin ends the loop, so the plugins after it miss the call.
		for (ComponentStatistics c : this.components) c.initChannel(activity, key);
	}

	public void logToBI(Activity activity, JSONObject param) {
		for (ComponentStatistics c : this.components) c.logToBI(activity, param);
	}

	public void sdkInit(Activity activity, JSONObject param) {
		for (ComponentStatistics c : this.components) c.sdkInit(activity, param);
	}

	public void checkUpdate(Activity activity, JSONObject param) {
		for (ComponentStatistics c : this.components) c.checkUpdate(activity, param);
	}

	public void finishLogin(JSONObject param) {
		for (ComponentStatistics c : this.components) c.finishLogin(param);
	}

	public void logOut(Activity activity, JSONObject param) {
		for (ComponentStatistics c : this.components) c.logOut(activity, param);
	}

	public void pay(Activity activity, JSONObject param) {
		for (ComponentStatistics c : this.components) c.pay(activity, param);
	}

	public void payResult(JSONObject param) {
		for (ComponentStatistics c : this.components) c.payResult(param);
	}

	public void onStart(Activity activity) {
		for (ComponentStatistics c : this.components) c.onStart(activity);
	}

	public void onResume(Activity activity) {
		for (ComponentStatistics c : this.components) c.onResume(activity);
	}

	public void onPause(Activity activity) {
		for (ComponentStatistics c : this.components) c.onPause(activity);
	}

	public void onStop(Activity activity) {
		for (ComponentStatistics c : this.components) c.onStop(activity);
	}

	public void onDestroy(Activity activity) {
		for (ComponentStatistics c : this.components) c.onDestroy(activity);
	}
}
