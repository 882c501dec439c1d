/*
 * Builds a "register_account" report for a newly registered account. The constructor stamps
 * createTime and reads the device market and version from DeviceInfo through the manager's
 * Context. Chained setters fill the account details, which are id, name, type, level, gender, age
 * and server, plus the two reserve fields. fillJson writes the superclass fields and then these
 * under fixed keys. Each setter overwrites the field and returns this.
 */
package com.jalmetix.sdk;

import android.content.Context;

import com.jalmetix.report.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRegisterAccount extends ReportBase {
	protected static final String EVENT_NAME="register_account";
	// > 游戏账号，游 戏自己定
	private String accountId;
	// > 用户昵称
	private String accountName;
	// > 账号类别 如 微信，qq，手机等
	private String accountType;
	// > 账号等级
	private String accountLevel;
	// > 新增角色创建 时间 取创建事件时的当前时间
	private long createTime;
	// > 账号性别
	private String accountGender;
	// > 账号年龄
	private String accountAge;
	// > 设备渠道
	private String deviceMarket;
	// > 所在服务器 视游戏设置
	private String accountServer;
	// > 系统版本
	private String deviceVersion;
	// > 扩充字段1
	private String reserve1;
	// > 扩充字段2
	private String reserve2;

	protected EventRegisterAccount(IDKManager instance) {
		super(instance);
		Context context=instance.getContext();
		// createTime has no setter, so the registration time reported is the moment this object
		// was constructed.
		this.createTime = currentTimeSeconds();
		// deviceMarket and deviceVersion have no setters, so the values read from DeviceInfo here
		// are the ones that get reported.
		this.deviceMarket = DeviceInfo.getDeviceMarket(context);
		this.deviceVersion = DeviceInfo.getDeviceVersion(context);
	}

	/**
	 * Age, like level and gender, is kept as a free string, and this class does not check its
	 * format.
	 */
	public EventRegisterAccount setAccount_age(String account_age) {
		this.accountAge = account_age;
		return this;
	}

	public EventRegisterAccount setAccount_gender(String account_gender) {
		this.accountGender = account_gender;
		return this;
	}

	public EventRegisterAccount setAccount_id(String accountId) {
		this.accountId = accountId;
		return this;
	}

	public EventRegisterAccount setAccount_level(String accountLevel) {
		this.accountLevel = accountLevel;
		return this;
	}

	public EventRegisterAccount setAccount_name(String accountName) {
		this.accountName = accountName;
		return this;
	}

	public EventRegisterAccount setAccount_server(String account_server) {
		this.accountServer = account_server;
		return this;
	}

	public EventRegisterAccount setAccount_type(String accountType) {
		this.accountType = accountType;
		return this;
	}

	public EventRegisterAccount setReserve1(String reserve1) {
		this.reserve1 = reserve1;
		return this;
	}

	public EventRegisterAccount setReserve2(String reserve2) {
		this.reserve2 = reserve2;
		return this;
	}
	@Override
	protected String getReportType() {
		return EVENT_NAME;
	}

	@Override
	protected boolean fillJson(JSONObject jsonObject) throws JSONException {
		// If the superclass fill returns false, none of the account fields are written and false
		// is returned.
		if(!super.fillJson(jsonObject)){
			return false;
		}
		// The account id goes under "c59", the same key the other event classes here use for it.
		putStringIfNotNull(jsonObject, "c59", accountId);
		putStringIfNotNull(jsonObject, "c62", accountName);
		putStringIfNotNull(jsonObject, "c61", accountType);
		putStringIfNotNull(jsonObject, "c60", accountLevel);
		putStringIfNotNull(jsonObject, "c65", accountGender);
		putStringIfNotNull(jsonObject, "c63", accountAge);
		putStringIfNotNull(jsonObject, "c64", accountServer);
		// createTime is a long and is written on every fill, converted to a string.
		putLongAsString(jsonObject, "c71", createTime);
		putStringIfNotNull(jsonObject, "c72", deviceMarket);
		putStringIfNotNull(jsonObject, "c28", deviceVersion);
		putStringIfNotNull(jsonObject, "c83", reserve1);
		putStringIfNotNull(jsonObject, "c84",reserve2);
		return true;
	}
}
