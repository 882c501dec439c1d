/*
 * Entry point from IDKManager to event reporting: logEvent hands events to the ReportStore
 * singleton, and the lifecycle methods ask the store to upload when the saved policy matches.
 * After release, every method does nothing.
 */
package com.jalmetix.report;

import android.content.Context;

import com.jalmetix.sdk.IDKManager;

/**
 * IDKManager 的上报模块: 事件交给 ReportStore 保存, 生命周期按上报策略触发上报。
 */
public class ReportFacade {
	private Context context;

	public ReportFacade(Context context, IDKManager manager) {
		// Only the application context is kept, so the facade holds no activity.
		this.context = context.getApplicationContext();
	}

	private ReportStore store() {
		Context ctx = this.context;
		return ctx == null ? null : ReportStore.getInstance(ctx);
	}

	/** 保存一个事件 (JSON), 发送成功前一直留在存储中 */
	public void logEvent(String json) {
		ReportStore store = store();
		// Null or empty events are dropped.
		if (store != null && json != null && json.length() > 0) {
			store.add(json);
		}
	}

	/** 应用启动 (Activity#onCreate): 启动时上报的策略在此上报 */
	public void onAppStart() {
		// Start and onStart both map to ONSTART, and stop and end map to ONSTOP; the store uploads
		// only when that is the saved policy type.
		trigger(Settings.ReportPolicyType.ONSTART);
	}

	/** Activity#onStart: 启动时上报的策略在此上报 */
	public void onStart() {
		trigger(Settings.ReportPolicyType.ONSTART);
	}

	/** Activity#onStop: 停止时上报的策略在此上报 */
	public void onStop() {
		trigger(Settings.ReportPolicyType.ONSTOP);
	}

	/** 应用结束 (Activity#onDestroy): 停止时上报的策略在此上报 */
	public void onAppEnd() {
		trigger(Settings.ReportPolicyType.ONSTOP);
	}

	private void trigger(Settings.ReportPolicyType type) {
		ReportStore store = store();
		if (store != null) {
			store.onPolicyPoint(context, type);
		}
	}

	/** 提交缓存中的事件: 按策略允许的网络上报 */
	public void flushPending() {
		ReportStore store = store();
		if (store != null) {
			store.upload(context, true);
		}
	}

	/** 立即上报缓存中的事件, 不看策略 */
	public void uploadPending() {
		ReportStore store = store();
		if (store != null) {
			// Skips only the network check; nothing is sent while no event is pending or an upload
			// is already running.
			store.upload(context, false);
		}
	}

	/** 释放; 未发送的事件留在存储中 */
	public void release() {
		this.context = null;
	}
}
