/*
 * Builds a "use_item" report: useTime is stamped at construction, and chained setters add the
 * account, role, server, item id and type, the count used, the reason and the reserve fields.
 * fillJson writes the superclass fields first and then these, using the same keys for item id and
 * type as the get_item report.
 */
package com.jalmetix.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class EventUseItem extends ReportBase {
	private static final String EVENT_NAME = "use_item";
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
	// > 使用时间
	private long useTime;
	// > 使用此东西的个数
	private String useItemNum;
	// > 使用原因 该原因需结合自己的业务而定
	private String useItemReason;
	// > 扩充字段1
	private String reserve1;
	// > 扩充字段2
	private String reserve2;

	protected EventUseItem(IDKManager instance) {
		super(instance);
		// useTime has no setter, so the use time reported is when this object was built, not when
		// it is sent.
		this.useTime = currentTimeSeconds();
	}

	public EventUseItem setAccount_id(String accountId) {
		this.accountId = accountId;
		return this;
	}

	public EventUseItem setItem_id(String itemId) {
		this.itemId = itemId;
		return this;
	}

	public EventUseItem setItem_type(String itemType) {
		this.itemType = itemType;
		return this;
	}

	public EventUseItem setReserve1(String reserve1) {
		this.reserve1 = reserve1;
		return this;
	}

	public EventUseItem setReserve2(String reserve2) {
		this.reserve2 = reserve2;
		return this;
	}

	public EventUseItem setRole_id(String roleId) {
		this.roleId = roleId;
		return this;
	}

	public EventUseItem setRole_server(String roleServer) {
		this.roleServer = roleServer;
		return this;
	}

	/**
	 * The count is kept as a string and is not checked to be a number.
	 */
	public EventUseItem setUse_item_num(String useItemNum) {
		this.useItemNum = useItemNum;
		return this;
	}

	public EventUseItem setUse_item_reason(String useItemReason) {
		this.useItemReason = useItemReason;
		return this;
	}

	@Override
	protected String getReportType() {
		return EVENT_NAME;
	}

	@Override
	protected boolean fillJson(JSONObject jsonObject) throws JSONException {
		if (!super.fillJson(jsonObject)) {
			// If the superclass fill returns false, nothing of this event is written and false is
			// returned.
			return false;
		}
		putStringIfNotNull(jsonObject, "c59", accountId);
		putStringIfNotNull(jsonObject, "c24", roleId);
		putStringIfNotNull(jsonObject, "c27", roleServer);
		// Item id and type use "c10" and "c11", the same keys EventGetItem uses for these fields.
		putStringIfNotNull(jsonObject, "c10", itemId);
		putStringIfNotNull(jsonObject, "c11", itemType);
		putLongAsString(jsonObject, "c45", useTime);
		putStringIfNotNull(jsonObject, "c44", useItemNum);
		putStringIfNotNull(jsonObject, "c43", useItemReason);
		putStringIfNotNull(jsonObject, "c83", reserve1);
		putStringIfNotNull(jsonObject, "c84", reserve2);
		return true;
	}

}
