package com.components;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 统计插件接口
 */
public abstract class ComponentStatistics implements StatisticsInterface {
	/*
	 * 日志上传
	 */
	@Override
	public void logToBI(Activity activity, JSONObject debugObject) {
	}

	/**
	 * 初始化接口
	 */
	@Override
	public void sdkInit(Activity activity, JSONObject debugObject) {
	}

	/**
	 * 渠道初始化接口
	 */
	@Override
	public void initChannel(Activity activity, String key) {

	}

	/**
	 * 检查更新
	 */
	@Override
	public void checkUpdate(Activity activity, JSONObject debugObject) {
	}

	/**
	 * 检查用户登录
	 */
	@Override
	public void checkLogin(Activity activity, JSONObject jsonObject) {
	}

	/**
	 * 用户登陆
	 */
	@Override
	public void logIn(Activity activity, JSONObject extraData) {
	}

	/**
	 * 用户登陆完成
	 */
	@Override
	public void finishLogin(JSONObject param) {

	}

	/**
	 * 用户登出
	 */
	@Override
	public void logOut(Activity activity, JSONObject extraData) {

	}

	/**
	 * 用户付费
	 */
	@Override
	public void pay(Activity activity, JSONObject param) {

	}

	/**
	 * 用户付费完成
	 */
	@Override
	public void payResult(JSONObject param) {

	}

	/**
	 * 切换账号
	 */
	@Override
	public void sdkSwitchAccount(Activity activity, JSONObject param) {

	}

	/**
	 * 进入游戏中心
	 */
	@Override
	public void showGameCenter(Activity activity, JSONObject debugObject) {
	}

	/**
	 * 游戏暂停
	 */
	@Override
	public void onPause(Activity activity) {

	}

	/**
	 * 游戏开始
	 */
	@Override
	public void onStart(Activity activity) {

	}

	/**
	 * 游戏Resume
	 */
	@Override
	public void onResume(Activity activity) {

	}

	/**
	 * 游戏Stop
	 */
	@Override
	public void onStop(Activity activity) {

	}

	/**
	 * 游戏销毁
	 */
	@Override
	public void onDestroy(Activity activity) {

	}
}
