/*
 * Builds a "task" report that spans one task attempt. startTime is stamped when the object is
 * built, and finishTime only when recordFinish runs, which stamps the end and commits the report
 * at once through commitDirect. Setters record the task id, type, result and failure reason, along
 * with the account, role and server. fillJson writes the superclass fields first and then these
 * under fixed keys.
 */
package com.jalmetix.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTask extends ImmediateReport {
	private static final String EVENT_NAME = "task";
	// > 游戏账号
	private String accountId;
	// > 游戏角色ID
	private String roleId;
	// > 游戏服务器
	private String roleServer;
	// > 任务ID
	private String taskId;
	// > 任务类型 取值多少根据游戏情况定
	private String taskType;
	// > 任务开始时间 取创建事件时的当前时间
	private long startTime;
	// > 任务结束时间
	private long finishTime;
	// > 任务挑战结果 取值参考ENUMVALE.RESULT
	private String taskRes;
	// > 任务失败原因 如果任务挑战结果为失败，建议记录失败的具 体原因
	private String taskFaileReason;
	// > 扩充字段1
	private String reserve1;
	// > 扩充字段2
	private String reserve2;

	protected EventTask(IDKManager instance) {
		super(instance);
		// Building the object marks the start of the task, so create it when the task begins.
		this.startTime = currentTimeSeconds();
	}

	public EventTask setAccount_id(String accountId) {
		this.accountId = accountId;
		return this;
	}

	public EventTask setReserve1(String reserve1) {
		this.reserve1 = reserve1;
		return this;
	}

	public EventTask setReserve2(String reserve2) {
		this.reserve2 = reserve2;
		return this;
	}

	public EventTask setRole_id(String roleId) {
		this.roleId = roleId;
		return this;
	}

	public EventTask setRole_server(String roleServer) {
		this.roleServer = roleServer;
		return this;
	}

	public EventTask setTask_faile_reason(String taskFaileReason) {
		this.taskFaileReason = taskFaileReason;
		return this;
	}

	public EventTask setTask_id(String taskId) {
		this.taskId = taskId;
		return this;
	}

	/**
	 * @param taskRes
	 *            {@link ENUMVALE.RESULT}
	 */
	public EventTask setTask_res(ENUMVALE.RESULT taskRes) {
		// The enum's val() string is stored, so both overloads fill taskRes; passing null throws a
		// NullPointerException because val() is called on it.
		this.taskRes = taskRes.val();
		return this;
	}

	/**
	 * @param taskRes
	 * @see #setTask_res(ENUMVALE.RESULT)
	 */
	@Deprecated
	public EventTask setTask_res(String taskRes) {
		// Any string is stored as given, with no check against the RESULT values.
		this.taskRes = taskRes;
		return this;
	}

	public EventTask setTask_type(String taskType) {
		this.taskType = taskType;
		return this;
	}

	protected boolean recordFinish() {
		// finishTime stays 0 until this runs, and fillJson writes it on every fill, so a report
		// built earlier carries 0 as its end time. The method returns commitDirect()'s result.
		this.finishTime = currentTimeSeconds();
		return commitDirect();
	}

	@Override
	protected String getReportType() {
		return EVENT_NAME;
	}

	@Override
	protected boolean fillJson(JSONObject jsonObject) throws JSONException {
		// A false from the superclass fill ends the method before any task field is written.
		if (!super.fillJson(jsonObject)) {
			return false;
		}

		putStringIfNotNull(jsonObject, "c59", accountId);
		putStringIfNotNull(jsonObject, "c24", roleId);
		putStringIfNotNull(jsonObject, "c27", roleServer);
		putStringIfNotNull(jsonObject, "c32", taskId);
		putStringIfNotNull(jsonObject, "c36", taskType);
		putLongAsString(jsonObject, "c35", startTime);
		putLongAsString(jsonObject, "c34", finishTime);
		putStringIfNotNull(jsonObject, "c33", taskRes);
		putStringIfNotNull(jsonObject, "c37", taskFaileReason);
		putStringIfNotNull(jsonObject, "c83", reserve1);
		putStringIfNotNull(jsonObject, "c84", reserve2);
		return true;
	}
}
