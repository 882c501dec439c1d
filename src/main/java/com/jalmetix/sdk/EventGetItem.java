/*
 * Builds a "get_item" report: the constructor stamps createTime once, chained setters fill the
 * other fields, and fillJson later writes them under short keys after the superclass has written
 * its own part. Each setter returns this so calls can be chained, and it overwrites any earlier
 * value, so the last call for a field wins.
 */
package com.jalmetix.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class EventGetItem extends ReportBase {
	private static final String EVENT_NAME = "get_item";
	// > 游戏账号
	private String accountId;
	// > 游戏角色ID
	private String roleId;
	// > 游戏服务器
	private String roleServer;
	// > 东西特征 ID
	private String itemId;
	// > 东西类型
	private String itemType;
	// > 获得时间 取创建事件时的当前时间
	private long createTime;
	// > 获得此东西的个数
	private String getItemNum;
	// > 获得原因 该原因需结合自己的业务而定
	private String getItemReason;
	// > 扩充字段1
	private String reserve1;
	// > 扩充字段2
	private String reserve2;

	protected EventGetItem(IDKManager instance) {
		super(instance);
		// createTime is taken here at construction, and no setter changes it, so the reported time
		// is when this object was built, not when the report is sent.
		this.createTime = currentTimeSeconds();
	}

	public EventGetItem setAccount_id(String accountId) {
		this.accountId = accountId;
		return this;
	}

	public EventGetItem setGet_item_num(String getItemNum) {
		this.getItemNum = getItemNum;
		return this;
	}

	public EventGetItem setGet_item_reason(String getItemReason) {
		this.getItemReason = getItemReason;
		return this;
	}

	public EventGetItem setItem_id(String itemId) {
		this.itemId = itemId;
		return this;
	}

	public EventGetItem setItem_type(String itemType) {
		this.itemType = itemType;
		return this;
	}

	public EventGetItem setReserve1(String reserve1) {
		this.reserve1 = reserve1;
		return this;
	}

	public EventGetItem setReserve2(String reserve2) {
		this.reserve2 = reserve2;
		return this;
	}

	public EventGetItem setRole_id(String roleId) {
		this.roleId = roleId;
		return this;
	}

	public EventGetItem setRole_server(String roleServer) {
		this.roleServer = roleServer;
		return this;
	}

	@Override
	protected String getReportType() {
		return EVENT_NAME;
	}

	@Override
	protected boolean fillJson(JSONObject jsonObject) throws JSONException {
		// The superclass fields go in first; if it returns false, none of this event's fields are
		// added and the false is passed up to the caller.
		if (!super.fillJson(jsonObject)) {
			return false;
		}
		putStringIfNotNull(jsonObject, "c59", accountId);
		putStringIfNotNull(jsonObject, "c24", roleId);
		putStringIfNotNull(jsonObject, "c27", roleServer);
		putStringIfNotNull(jsonObject, "c10", itemId);
		putStringIfNotNull(jsonObject, "c11", itemType);
		// createTime is a long and is written on every fill, converted to a string by
		// putLongAsString.
		putLongAsString(jsonObject, "c23", createTime);
		putStringIfNotNull(jsonObject, "c22", getItemNum);
		putStringIfNotNull(jsonObject, "c21", getItemReason);
		putStringIfNotNull(jsonObject, "c83", reserve1);
		putStringIfNotNull(jsonObject, "c84", reserve2);
		return true;
	}

}
