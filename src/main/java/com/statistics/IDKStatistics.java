/*
 * Statistics plugin that forwards events and the activity's start, stop and destroy to an
 * IDKHelper, which initChannel creates from the activity and the channel key. Until initChannel
 * runs, every method here does nothing.
 */
package com.statistics;

import android.app.Activity;

import com.components.ComponentStatistics;
import com.jalmetix.sdk.IDKHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * IDK 统计插件: 渠道初始化时创建 IDKHelper (应用 ID 取自 manifest)
 */
public class IDKStatistics extends ComponentStatistics {
	private IDKHelper idkHelper = null;

	@Override
	public void initChannel(Activity activity, String key) {
		// A later call replaces the helper.
		this.idkHelper = new IDKHelper(activity, null, key);
	}

	/*
	 * 日志上传: eventId 为事件ID, 其余键值为事件信息
	 */
	@Override
	public void logToBI(Activity activity, JSONObject debugObject) {
		if (this.idkHelper == null) return;
		Map<String, String> info = new HashMap<String, String>();
		// Every field except "eventId" becomes a string entry:
		// {"eventId":"buy","item":"ball","count":3} sends event "buy" with {item=ball, count=3}. A
		// missing eventId is sent as "".
		Iterator<String> keys = debugObject.keys();
		while (keys.hasNext()) {
			String k = keys.next();
			if (!"eventId".equals(k)) info.put(k, debugObject.optString(k));
		}
		this.idkHelper.onCustomEvent(debugObject.optString("eventId"), info);
	}

	@Override
	public void onStart(Activity activity) {
		if (this.idkHelper != null) this.idkHelper.getIdkManager().onStart();
	}

	@Override
	public void onStop(Activity activity) {
		if (this.idkHelper != null) this.idkHelper.getIdkManager().onStop();
	}

	@Override
	public void onDestroy(Activity activity) {
		if (this.idkHelper != null) this.idkHelper.getIdkManager().onDestroy();
	}
}
