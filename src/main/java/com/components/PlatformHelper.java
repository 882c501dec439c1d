/*
 * Base class that platform plugins extend: the game calls its methods with the current Activity
 * and a JSON parameter object, and each method does nothing unless a subclass overrides it. A
 * plugin answers the game through the ComponentProtocol given to setCallHandler, as getPlatForm
 * does. exitGame is the one default that acts on the activity. The on* methods are empty hooks for
 * the activity's lifecycle callbacks.
 */
package com.components;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台插件基类
 */
public abstract class PlatformHelper {
	/**
	 * Null until setCallHandler runs; while it is null, replies to the game are skipped, so
	 * getPlatForm cannot answer before the handler is set.
	 */
	protected ComponentProtocol callHandler = null;

	/**
	 * 平台名称(统计渠道)
	 */
	public abstract String getPlatFormName();

	/**
	 * 设置回调(发消息给游戏)
	 */
	public void setCallHandler(ComponentProtocol handler) {
		// A later call replaces the handler, and passing null stops further replies.
		this.callHandler = handler;
	}

	/**
	 * 创建
	 */
	public void onCreate(Activity activity) {
	}

	/**
	 * 初始化接口
	 */
	public void sdkInit(Activity activity, JSONObject param) {
	}

	/**
	 * 检查更新
	 */
	public void checkUpdate(Activity activity, JSONObject param) {
	}

	/**
	 * 检查用户登录
	 */
	public void checkLogin(Activity activity, JSONObject param) {
	}

	/**
	 * 是否已登录
	 */
	public void isLogined(Activity activity, JSONObject param) {
	}

	/**
	 * 用户登陆
	 */
	public void logIn(Activity activity, JSONObject param) {
	}

	/**
	 * 用户登陆完成
	 */
	public void finishLogin(Activity activity, JSONObject param) {
	}

	/**
	 * 用户登出
	 */
	public void logOut(Activity activity, JSONObject param) {
	}

	/**
	 * 切换账号
	 */
	public void switchAccount(Activity activity, JSONObject param) {
	}

	/**
	 * 用户付费
	 */
	public void pay(Activity activity, JSONObject param) {
	}

	/**
	 * 用户付费完成
	 */
	public void payResult(Activity activity, JSONObject param) {
	}

	/**
	 * 进入游戏中心
	 */
	public void showGameCenter(Activity activity, JSONObject param) {
	}

	/**
	 * 平台名称: 回复给游戏
	 */
	public void getPlatForm(Activity activity, JSONObject param) {
		// The reply is {"platform": getPlatFormName()}, sent under the method name "getPlatForm".
		// A JSONException is only printed, and no reply goes out.
		try {
			JSONObject result = new JSONObject();
			result.put("platform", this.getPlatFormName());
			if (this.callHandler != null) this.callHandler.SendMessageToCpp("getPlatForm", result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出游戏
	 */
	public void exitGame(Activity activity, JSONObject param) {
		// Ends the given activity; a subclass that overrides this without calling super leaves the
		// activity running.
		activity.finish();
	}

	/**
	 * 视频播放
	 */
	public void playVideo(Activity activity, JSONObject param) {
	}

	/**
	 * 视频暂停
	 */
	public void pauseVideo(Activity activity, JSONObject param) {
	}

	/**
	 * 视频继续
	 */
	public void resumeVideo(Activity activity, JSONObject param) {
	}

	/**
	 * Empty hooks for the activity's callbacks; subclasses override only the ones they need.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public void onKeyUp(Activity activity, int keyCode, KeyEvent event, String msg) {
	}

	public void onNewIntent(Activity activity, Intent intent) {
	}

	public void onSaveInstanceState(Activity activity, Bundle outState) {
	}

	public void onStart(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}
}
