/*
 * Builds an "open_game" report. The constructor reads the device details from DeviceInfo, the OS
 * release and the Android platform value all at once. duration stays 0 until recordDuration
 * measures the time since construction and commits the report directly. fillJson adds all of
 * these, the game name from the manager's config and the two reserve fields after the superclass
 * fields. Only the reserve fields have setters.
 */
package com.jalmetix.sdk;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.jalmetix.report.DeviceInfo;
import com.jalmetix.report.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class EventOpenGame extends ImmediateReport {
	protected static final String EVENT_NAME="open_game";
	// > 开始时间 取创建事件时的当前时间
	private long startTime;
	// > 游戏时长 用开始时间和当前时间加以计算
	private long duration;
	// > 手机型号
	private String deviceModel;
	// > IMEI
	private String imei;
	// > Mac Address
	private String macAddress;
	/**
	 * Filled from DeviceInfo.getSerialNumber in the constructor; no setter changes it.
	 */
	private String serialNumber;
	// > Android ID
	private String androidId;
	// > 设备ID
	private String deviceId;
	// > 所在运行平台 参考PlatformType
	private String platform;
	// > 操作系统版本信息
	private String osVersion;
	// > 扩充字段1
	private String reserve1;
	// > 扩充字段2
	private String reserve2;

	protected EventOpenGame(IDKManager instance) {
		super(instance);
		// Every device value is read once here through the manager's Context, so later changes on
		// the device are not reflected in this object.
		Context context = instance.getContext();
		this.startTime = currentTimeSeconds();
		this.deviceModel = DeviceInfo.getDeviceModel(context);
		this.imei = DeviceInfo.getImei(context);
		this.androidId = DeviceInfo.getAndroidId(context);
		this.macAddress = DeviceInfo.getMacAddress(context);
		this.serialNumber = DeviceInfo.getSerialNumber(context);
		this.deviceId = DeviceInfo.getDeviceId(context);
		this.platform = Settings.PlatformType.ANDROID.val();
		this.osVersion = Build.VERSION.RELEASE;
	}

	public EventOpenGame setReserve1(String reserve1) {
		this.reserve1 = reserve1;
		return this;
	}

	public EventOpenGame setReserve2(String reserve2) {
		this.reserve2 = reserve2;
		return this;
	}

	protected boolean recordDuration() {
		// If startTime was 1000 and currentTimeSeconds() now returns 1090, duration becomes 90;
		// calling the method again measures again from the same startTime.
		this.duration = currentTimeSeconds() - startTime;
		return commitDirect();
	}

	@Override
	protected boolean fillJson(JSONObject jsonObject) throws JSONException {
		if (!super.fillJson(jsonObject)) {
			return false;
		}
		putLongAsString(jsonObject, "c70", startTime);
		putLongAsString(jsonObject, "c87", duration);
		putStringIfNotNull(jsonObject, "c41", deviceModel);
		// Only whether the IMEI is present is logged, never its value.
		if(imei != null){
			Log.i("IMEI=", "present");
		}
		else {
			Log.i("IMEI=", "null");
		}
		putStringIfNotNull(jsonObject, "c0", imei);
		putStringIfNotNull(jsonObject, "c30", macAddress);
		putStringIfNotNull(jsonObject, "c40", serialNumber);
		putStringIfNotNull(jsonObject, "c1", androidId);
		putStringIfNotNull(jsonObject, "c58", deviceId);
		putStringIfNotNull(jsonObject, "c4", platform);
		putStringIfNotNull(jsonObject, "c3", osVersion);
		// The game name is read from the manager's config when the JSON is filled, not when the
		// event is constructed.
		putStringIfNotNull(jsonObject, "c57", manager.getConfig().getGame_name());
		putStringIfNotNull(jsonObject, "c83", reserve1);
		putStringIfNotNull(jsonObject, "c84", reserve2);
		return true;
	}

	@Override
	protected String getReportType() {
		return EVENT_NAME;
	}

}
