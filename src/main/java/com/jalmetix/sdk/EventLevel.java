/*
 * Builds a "level" report that spans one stage attempt. startTime is stamped when the object is
 * built, and finishTime only when recordFinish runs, which also commits the report straight away
 * through commitDirect. Between the two, setters record the stage type, sequence, result and
 * failure reason. fillJson writes the superclass fields first and then this event's fields, using
 * the same keys for account, role and server as the other event classes here.
 */
package com.jalmetix.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLevel extends ImmediateReport {

	private static final String EVENT_NAME = "level";

	// > 游戏账号
	private String accountId;
	// > 游戏角色ID
	private String roleId;
	// > 游戏服务器
	private String roleServer;
	// > 关卡分类 比如说主线，支线，挑战等 取值多少可 以 根据游戏情况定
	private String levelType;
	// > 关卡序号 如具体是第几关
	private String levelSeq;
	// > 关卡开始时间 取创建事件时的当前时间
	private long startTime;
	// > 关卡结束时间
	private long finishTime;
	// > 关卡挑战结果 取值参考ENUMVALE.RESULT
	private String levelRes;
	// > 关卡失败原因 如果挑战结果为失败，建议记录失败的具体 原因
	private String faileReason;
	// > 扩充字段1
	private String reserve1;
	// > 扩充字段2
	private String reserve2;

	protected EventLevel(IDKManager instance) {
		super(instance);
		// Building the object marks the start of the attempt, so create it when the stage begins,
		// not when it ends.
		this.startTime = currentTimeSeconds();
	}

	public EventLevel setAccount_id(String account_id) {
		this.accountId = account_id;
		return this;
	}

	public EventLevel setFaile_reason(String faile_reason) {
		this.faileReason = faile_reason;
		return this;
	}

	/**
	 * @param res
	 *            {@link ENUMVALE.RESULT}
	 */
	public EventLevel setLevel_res(ENUMVALE.RESULT res) {
		// The enum's val() string is stored, so both overloads fill the same field; passing null
		// throws a NullPointerException because val() is called on it.
		this.levelRes = res.val();
		return this;
	}

	/**
	 * @param level_res
	 * @see #setLevel_res(ENUMVALE.RESULT)
	 */
	@Deprecated
	public EventLevel setLevel_res(String level_res) {
		this.levelRes = level_res;
		return this;
	}

	public EventLevel setLevel_seq(String level_seq) {
		this.levelSeq = level_seq;
		return this;
	}

	public EventLevel setLevel_type(String level_type) {
		this.levelType = level_type;
		return this;
	}

	public EventLevel setReserve1(String reserve1) {
		this.reserve1 = reserve1;
		return this;
	}

	public EventLevel setReserve2(String reserve2) {
		this.reserve2 = reserve2;
		return this;
	}

	public EventLevel setRole_id(String role_id) {
		this.roleId = role_id;
		return this;
	}

	public EventLevel setRole_server(String role_server) {
		this.roleServer = role_server;
		return this;
	}

	protected boolean recordFinish() {
		// finishTime is 0 until this method runs, and fillJson writes it on every fill, so a
		// report built without recordFinish carries 0 as its end time. The method returns the
		// result of commitDirect().
		finishTime = currentTimeSeconds();
		return commitDirect();
	}

	@Override
	protected boolean fillJson(JSONObject jsonObject) throws JSONException {
		// If the superclass fill returns false, this method stops and adds nothing of its own.
		if (!super.fillJson(jsonObject)) {
			return false;
		}
		putStringIfNotNull(jsonObject, "c59", accountId);
		putStringIfNotNull(jsonObject, "c24", roleId);
		putStringIfNotNull(jsonObject, "c27", roleServer);
		putStringIfNotNull(jsonObject, "c19", levelType);
		putStringIfNotNull(jsonObject, "c20", levelSeq);
		putLongAsString(jsonObject, "c18", startTime);
		putLongAsString(jsonObject, "c17", finishTime);
		putStringIfNotNull(jsonObject, "c42", levelRes);
		putStringIfNotNull(jsonObject, "c39", faileReason);
		putStringIfNotNull(jsonObject, "c83", reserve1);
		putStringIfNotNull(jsonObject, "c84", reserve2);
		return true;
	}

	@Override
	protected String getReportType() {
		return EVENT_NAME;
	}

}
