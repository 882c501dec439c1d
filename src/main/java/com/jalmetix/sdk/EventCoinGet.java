/*
 * Builds a currency-gain report. Construction stamps the time, chaining setters fill the account,
 * role, coin type, amount gained, resulting balance and reason, and fillJson writes them after the
 * base class's fields. getReportType names the event "coin_get".
 */
package com.jalmetix.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得积分事件。
 */
public class EventCoinGet extends ReportBase {
    private static final String eventName = "coin_get";
    private String accountId;
    private String roleId;
    private String roleServer;
    private String coinType;
    private String coinGetNum;
    /**
     * The balance after the gain, filled by setAfter_get_item_num and written under c47.
     */
    private String afterGetItemNum;
    private String coinGetReason;
    private long timestamp;
    private String reserve1;
    private String reserve2;

    protected EventCoinGet(IDKManager m) {
        super(m);
        // Stamped at construction, so the event time is when this object was built, not when it is
        // sent.
        this.timestamp = currentTimeSeconds();
    }

    @Override
    protected String getReportType() {
        return eventName;
    }

    @Override
    protected boolean fillJson(final JSONObject json) throws JSONException {
        if (!super.fillJson(json)) {
            // A failed base fill returns false before any of this event's fields are added.
            return false;
        }

        /** 玩家账号 ID */
        putStringIfNotNull(json, "c59", this.accountId);
        /** 角色编号 */
        putStringIfNotNull(json, "c24", this.roleId);
        /** 玩家区服编号 */
        putStringIfNotNull(json, "c27", this.roleServer);
        /** 货币类型 */
        putStringIfNotNull(json, "c51", this.coinType);
        /** 事件发生时间 */
        putLongAsString(json, "c48", this.timestamp);
        /** 获得货币的数量 */
        putStringIfNotNull(json, "c49", this.coinGetNum);
        /** 获得货币后，玩家的货币数量 */
        putStringIfNotNull(json, "c47", this.afterGetItemNum);
        /** 货币获取的原因 */
        putStringIfNotNull(json, "c50", this.coinGetReason);
        /** 预留数据字段 */
        putStringIfNotNull(json, "c83", this.reserve1);
        /** 预留数据字段 */
        putStringIfNotNull(json, "c84", this.reserve2);

        // Reached only when every put has run; a JSONException propagates to the caller instead.
        return true;
    }

    /**
     * 设置玩家账号 ID。
     */
    public EventCoinGet setAccount_id(final String value) {
        this.accountId = value;
        return this;
    }

    /**
     * 设置获得货币后，玩家的货币数量。
     */
    public EventCoinGet setAfter_get_item_num(final String value) {
        this.afterGetItemNum = value;
        return this;
    }

    /**
     * 设置获得货币的数量。
     */
    public EventCoinGet setCoin_get_num(final String value) {
        // The amount is a string sent unchanged; nothing checks it against the balance.
        this.coinGetNum = value;
        return this;
    }

    /**
     * 设置货币获取的原因。
     */
    public EventCoinGet setCoin_get_reason(final String value) {
        this.coinGetReason = value;
        return this;
    }

    /**
     * 设置货币类型。
     */
    public EventCoinGet setCoin_type(final String value) {
        this.coinType = value;
        return this;
    }

    /**
     * 设置预留数据字段。
     */
    public EventCoinGet setReserve1(final String value) {
        this.reserve1 = value;
        return this;
    }

    /**
     * 设置预留数据字段。
     */
    public EventCoinGet setReserve2(final String value) {
        this.reserve2 = value;
        return this;
    }

    /**
     * 设置角色编号。
     */
    public EventCoinGet setRole_id(final String value) {
        this.roleId = value;
        return this;
    }

    /**
     * 设置玩家区服编号。
     */
    public EventCoinGet setRole_server(final String value) {
        this.roleServer = value;
        return this;
    }
}
