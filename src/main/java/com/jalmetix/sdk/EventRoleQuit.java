/*
 * Builds a "role_quit" report holding an account id, a role id and quitTime, which is stamped once
 * at construction. fillJson writes these after the superclass fields and passes up a false from
 * the superclass without adding them.
 */
package com.jalmetix.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRoleQuit extends ReportBase {
	private static final String EVENT_NAME = "role_quit";
	// > 游戏账号
	private String accountId;
	// > 游戏角色ID
	private String roleId;
	// > 角色退出的时 间戳
	private long quitTime;

	protected EventRoleQuit(IDKManager instance) {
		super(instance);
		// quitTime has no setter, so create this object at the moment the role quits.
		this.quitTime = currentTimeSeconds();
	}

	public EventRoleQuit setAccount_id(String accountId) {
		this.accountId = accountId;
		return this;
	}

	public EventRoleQuit setRole_id(String roleId) {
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
		putLongAsString(jsonObject, "c85", quitTime);
		return true;
	}

}
