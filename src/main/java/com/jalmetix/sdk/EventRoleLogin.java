/*
 * Builds a "role_login" report. The constructor stamps loginTime and reads the device version and
 * market from DeviceInfo through the manager's Context. Chained setters add the account, role,
 * role level, server, the virtual coin type and count, and the reserve fields. fillJson writes the
 * superclass fields and then all of these under fixed keys.
 */
package com.jalmetix.sdk;

import android.content.Context;

import com.jalmetix.report.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRoleLogin extends ReportBase {
	private static final String EVENT_NAME = "role_login";
	// > 游戏账号
	private String accountId;
	// > 游戏角色ID
	private String roleId;
	// > 游戏角色等级
	private String roleLevel;
	// > 游戏服务器
	private String roleServer;
	// > 登陆时间 戳 取创建事件时的当前 时间
	private long loginTime;
	// > 设备渠道
	private String deviceMarket;
	// > 系统版本
	private String deviceVersion;
	// > 虚拟币的类型
	private String coinType;
	// > 虚拟币的数量
	private String coinNum;
	// > 扩充字段1
	private String reserve1;
	// > 扩充字段2
	private String reserve2;

	protected EventRoleLogin(IDKManager instance) {
		super(instance);
		Context context=instance.getContext();
		// loginTime has no setter, so the login time reported is when this object was built.
		this.loginTime = currentTimeSeconds();
		// Both device values are read once here, and no setter can replace them.
		this.deviceVersion = DeviceInfo.getDeviceVersion(context);
		this.deviceMarket = DeviceInfo.getDeviceMarket(context);
	}

	public EventRoleLogin setAccount_id(String accountId) {
		this.accountId = accountId;
		return this;
	}

	/**
	 * The coin count is kept as a string, and this class does not parse or check it.
	 */
	public EventRoleLogin setCoin_num(String coinNum) {
		this.coinNum = coinNum;
		return this;
	}

	public EventRoleLogin setCoin_type(String coinType) {
		this.coinType = coinType;
		return this;
	}

	public EventRoleLogin setReserve1(String reserve1) {
		this.reserve1 = reserve1;
		return this;
	}

	public EventRoleLogin setReserve2(String reserve2) {
		this.reserve2 = reserve2;
		return this;
	}

	public EventRoleLogin setRole_id(String roleId) {
		this.roleId = roleId;
		return this;
	}

	public EventRoleLogin setRole_level(String roleLevel) {
		this.roleLevel = roleLevel;
		return this;
	}

	public EventRoleLogin setRole_server(String roleServer) {
		this.roleServer = roleServer;
		return this;
	}

	@Override
	protected String getReportType() {
		return EVENT_NAME;
	}

	@Override
	protected boolean fillJson(JSONObject jsonObject) throws JSONException {
		if (!super.fillJson(jsonObject)) {
			// If the superclass fill returns false, this method returns false and writes none of
			// the login fields.
			return false;
		}
		putStringIfNotNull(jsonObject, "c59", accountId);
		putStringIfNotNull(jsonObject, "c24", roleId);
		putStringIfNotNull(jsonObject, "c25", roleLevel);
		putStringIfNotNull(jsonObject, "c27", roleServer);
		putLongAsString(jsonObject, "c13", loginTime);
		putStringIfNotNull(jsonObject, "c12", deviceMarket);
		putStringIfNotNull(jsonObject, "c28", deviceVersion);
		// The coin type and count are written by separate calls, so this class accepts one being
		// set without the other.
		putStringIfNotNull(jsonObject, "c51", coinType);
		putStringIfNotNull(jsonObject, "c46", coinNum);
		putStringIfNotNull(jsonObject, "c83", reserve1);
		putStringIfNotNull(jsonObject, "c84", reserve2);
		return true;
	}

}
