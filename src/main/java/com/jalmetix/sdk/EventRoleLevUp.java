/*
 * Builds a "role_lev_up" report: levelUpTime is stamped at construction, and chained setters add
 * the account, role, server, the level before and after, and the reserve fields. fillJson writes
 * the superclass fields first and then these under fixed keys.
 */
package com.jalmetix.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRoleLevUp extends ReportBase {
	private static final String EVENT_NAME = "role_lev_up";
	// > 游戏账号
	private String accountId;
	// > 游戏角色ID
	private String roleId;
	// > 游戏服务器
	private String roleServer;
	// > 升级时间 戳
	private long levelUpTime;
	// > 角色升级前等 级值
	private String levelNumBefore;
	// > 角色升级后等 级值
	private String levelNumAfter;
	// > 扩充字段1
	private String reserve1;
	// > 扩充字段2
	private String reserve2;

	protected EventRoleLevUp(IDKManager instance) {
		super(instance);
		// levelUpTime has no setter, so create this object at the moment the level changes.
		this.levelUpTime = currentTimeSeconds();
	}

	public EventRoleLevUp setAccount_id(String accountId) {
		this.accountId = accountId;
		return this;
	}

	public EventRoleLevUp setReserve1(String reserve1) {
		this.reserve1 = reserve1;
		return this;
	}

	public EventRoleLevUp setReserve2(String reserve2) {
		this.reserve2 = reserve2;
		return this;
	}

	public EventRoleLevUp setRole_id(String roleId) {
		this.roleId = roleId;
		return this;
	}

	/**
	 * The before and after levels are plain strings, and nothing here checks that the after value
	 * is higher than the before value.
	 */
	public EventRoleLevUp setRole_lev_up_num_after(String levelNumAfter) {
		this.levelNumAfter = levelNumAfter;
		return this;
	}

	public EventRoleLevUp setRole_lev_up_num_before(String levelNumBefore) {
		this.levelNumBefore = levelNumBefore;
		return this;
	}

	public EventRoleLevUp setRole_server(String roleServer) {
		this.roleServer = roleServer;
		return this;
	}

	@Override
	protected String getReportType() {
		return EVENT_NAME;
	}

	@Override
	protected boolean fillJson(JSONObject jsonObject) throws JSONException {
		// A false from the superclass fill stops here, and no level fields are added.
		if (!super.fillJson(jsonObject)) {
			return false;
		}
		putStringIfNotNull(jsonObject, "c59", accountId);
		putStringIfNotNull(jsonObject, "c24", roleId);
		putLongAsString(jsonObject, "c78", levelUpTime);
		putStringIfNotNull(jsonObject, "c79", levelNumBefore);
		putStringIfNotNull(jsonObject, "c80", levelNumAfter);
		// roleServer is written after the level fields, and since JSONObject keys have no order
		// this placement does not change the output.
		putStringIfNotNull(jsonObject, "c27", roleServer);
		putStringIfNotNull(jsonObject, "c83", reserve1);
		putStringIfNotNull(jsonObject, "c84", reserve2);
		return true;
	}

}
