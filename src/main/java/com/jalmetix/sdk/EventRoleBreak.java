/*
 * Builds a "role_break" report holding an account id, a role id and breakTime, which is stamped
 * once at construction. fillJson writes these after the superclass fields and returns false
 * without adding them if the superclass returns false.
 */
package com.jalmetix.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRoleBreak extends ReportBase {
	private static final String EVENT_NAME = "role_break";
	// > 游戏账号
	private String accountId;
	// > 游戏角色ID
	private String roleId;
	// > 角色息屏时间 戳
	private long breakTime;

	protected EventRoleBreak(IDKManager instance) {
		super(instance);
		// breakTime has no setter, so the time reported is when this object was created.
		this.breakTime = currentTimeSeconds();
	}

	public EventRoleBreak setAccount_id(String accountId) {
		this.accountId = accountId;
		return this;
	}

	public EventRoleBreak setRole_id(String roleId) {
		this.roleId = roleId;
		return this;
	}

	@Override
	protected String getReportType() {
		return EVENT_NAME;
	}

	@Override
	protected boolean fillJson(JSONObject jsonObject) throws JSONException {
		if (!super.fillJson(jsonObject)) {
			return false;
		}
		putStringIfNotNull(jsonObject, "c59", accountId);
		putStringIfNotNull(jsonObject, "c24", roleId);
		putLongAsString(jsonObject, "c86", breakTime);
		return true;
	}

}
