/*
 * Builds a currency-spend report. Construction stamps the time, chaining setters fill the account,
 * role, coin type, amount spent, remaining balance and reason, and fillJson writes them after the
 * base class's fields. getReportType names the event "coin_cost".
 */
package com.jalmetix.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消耗积分事件。
 */
public class EventCoinCost extends ReportBase {
    private static final String eventName = "coin_cost";
    private String accountId;
    private String roleId;
    private String roleServer;
    private String coinType;
    /**
     * The balance after spending and the amount spent are strings sent as given; the code does not
     * check that they agree.
     */
    private String afterCostCoinNum;
    private String coinCostNum;
    private String coinCostReason;
    private long timestamp;
    private String reserve1;
    private String reserve2;

    protected EventCoinCost(IDKManager m) {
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
        // A failed base fill returns false before any spend fields are added.
        if (!super.fillJson(json)) {
            return false;
        }

        /** 玩家账号 ID */
        putStringIfNotNull(json, "c59", this.accountId);
        /** 角色编号 */
        putStringIfNotNull(json, "c24", this.roleId);
        /** 玩家区服编号 */
        putStringIfNotNull(json, "c27", this.roleServer);
        /** 消耗货币数量时，玩家持有货币的类型 */
        putStringIfNotNull(json, "c51", this.coinType);
        /** 事件发生时间 */
        putLongAsString(json, "c53", this.timestamp);
        /** 消耗货币的数量 */
        putStringIfNotNull(json, "c54", this.coinCostNum);
        /** 消耗货币后，玩家还剩余的货币数量 */
        putStringIfNotNull(json, "c52", this.afterCostCoinNum);
        /** 玩家消耗游戏货币的原因 */
        putStringIfNotNull(json, "c55", this.coinCostReason);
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
    public EventCoinCost setAccount_id(final String value) {
        // Each setter stores its value, null included, and returns this so that calls can be
        // chained.
        this.accountId = value;
        return this;
    }

    /**
     * 设置消耗货币后，玩家还剩余的货币数量。
     */
    public EventCoinCost setAfter_cost_coin_num(final String value) {
        this.afterCostCoinNum = value;
        return this;
    }

    /**
     * 设置消耗货币的数量。
     */
    public EventCoinCost setCoin_cost_num(final String value) {
        this.coinCostNum = value;
        return this;
    }

    /**
     * 设置玩家消耗游戏货币的原因。
     */
    public EventCoinCost setCoin_cost_reason(final String value) {
        this.coinCostReason = value;
        return this;
    }

    /**
     * 设置消耗货币数量时，玩家持有货币的类型。
     */
    public EventCoinCost setCoin_type(final String value) {
        this.coinType = value;
        return this;
    }

    /**
     * 设置预留数据字段。
     */
    public EventCoinCost setReserve1(final String value) {
        this.reserve1 = value;
        return this;
    }

    /**
     * 设置预留数据字段。
     */
    public EventCoinCost setReserve2(final String value) {
        this.reserve2 = value;
        return this;
    }

    /**
     * 设置角色编号。
     */
    public EventCoinCost setRole_id(final String value) {
        this.roleId = value;
        return this;
    }

    /**
     * 设置玩家区服编号。
     */
    public EventCoinCost setRole_server(final String value) {
        this.roleServer = value;
        return this;
    }
}
