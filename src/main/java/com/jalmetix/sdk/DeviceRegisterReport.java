/*
 * Builds a device registration report. The constructor takes a timestamp in seconds and reads
 * device, hardware, system, network and app strings from DeviceInfo through the manager's Context.
 * fillJson adds these after the common fields from ReportBase. The values are read only once, so a
 * later commit sends the state as it was at construction time, not at send time.
 */
package com.jalmetix.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalmetix.report.DeviceInfo;

class DeviceRegisterReport extends ReportBase{
	private static final String TYPE = "device_register";
	/**
	 * Whole seconds since the epoch, truncated, for example 12999 ms gives 12, and it is written
	 * to the JSON as the string "12".
	 */
	private long createdAt;
	private String deviceIdentifier;
	private String hardwareInfo;
	private String systemInfo;
	private String networkInfo;
	private String appInfo;
	
	private String extraValue1;
	private String extraValue2;
	private String extraValue3;
	private String extraValue4;
	private String extraValue5;
	private String extraValue6;
	
	protected DeviceRegisterReport(IDKManager manager){
		super(manager);
		createdAt = currentTimeSeconds();
		Context context = manager.getContext();
		this.deviceIdentifier = DeviceInfo.getDeviceIdentifier(context);
		this.hardwareInfo = DeviceInfo.getHardwareInfo(context);
		this.systemInfo = DeviceInfo.getSystemInfo(context);
		this.networkInfo = DeviceInfo.getNetworkInfo(context);
		this.appInfo = DeviceInfo.getAppInfo(context);
		extraValue1 = null;
		extraValue2 = null;
		extraValue3 = null;
		extraValue4 = null;
		extraValue5 = null;
		extraValue6 = null;
	}
	
	@Override
	protected String getReportType(){
		return TYPE;
	}

	@Override
	protected boolean fillJson(JSONObject json)throws JSONException{
		// Common fields go first; if the base returns false, nothing is added and false is passed
		// on, so buildJson returns null. Null values, including any unset extras, are left out of
		// the JSON.
		if(super.fillJson(json)){
			putLongAsString(json, emptyConstantG, createdAt);
			putStringIfNotNull(json, emptyConstantH, deviceIdentifier);
			putStringIfNotNull(json, emptyConstantI, hardwareInfo);			
			putStringIfNotNull(json, emptyConstantJ, systemInfo);
			putStringIfNotNull(json, emptyConstantK, networkInfo);
			putStringIfNotNull(json, emptyConstantL, appInfo);
			
			putStringIfNotNull(json, emptyConstantM, extraValue1);
			putStringIfNotNull(json, emptyConstantN, extraValue2);
			putStringIfNotNull(json, emptyConstantO, extraValue3);
			putStringIfNotNull(json, emptyConstantP, extraValue4);
			putStringIfNotNull(json, emptyConstantQ, extraValue5);
			putStringIfNotNull(json, emptyConstantR, extraValue6);
			
			return true;
		}else{
			return false;
		}
	}
}
