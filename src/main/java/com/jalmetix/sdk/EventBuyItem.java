/*
 * Builds an item-purchase report. The constructor stamps the time, chaining setters fill the
 * account, role, item and currency fields, and fillJson writes them after the base class's fields.
 * getReportType names the event "buy_item".
 */
package com.jalmetix.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买物品事件。
 */
public class EventBuyItem extends ReportBase {
    private static final String eventName = "buy_item";
    private String accountId;
    private String roleId;
    private String roleServer;
    private String itemId;
    private String itemType;
    /**
     * Counts and amounts are held as strings and sent unchanged, so their format is up to the
     * caller.
     */
    private String itemNum;
    /**
     * The amount of virtual currency spent; setVitural_currency fills it and fillJson writes it
     * under c15.
     */
    private String virtualCurrency;
    private String coinType;
    private long timestamp;
    private String reserve1;
    private String reserve2;

    protected EventBuyItem(IDKManager m) {
        super(m);
        // Set once here, so the event time is when this object was created, not when it is sent.
        this.timestamp = currentTimeSeconds();
    }

    @Override
    protected String getReportType() {
        return eventName;
    }

    @Override
    protected boolean fillJson(final JSONObject json) throws JSONException {
        // If the base class cannot fill its part, this event adds nothing and returns false.
        if (!super.fillJson(json)) {
            return false;
        }

        /** 玩家账号 ID */
        putStringIfNotNull(json, "c59", this.accountId);
        /** 角色编号 */
        putStringIfNotNull(json, "c24", this.roleId);
        /** 玩家游戏区服编号 */
        putStringIfNotNull(json, "c27", this.roleServer);
        /** 物品编号 */
        putStringIfNotNull(json, "c10", this.itemId);
        /** 物品类型 */
        putStringIfNotNull(json, "c11", this.itemType);
        /** 事件发生时间 */
        putLongAsString(json, "c16", this.timestamp);
        /** 购买的数量 */
        putStringIfNotNull(json, "c14", this.itemNum);
        /** 购买时消费的虚拟币数量 */
        putStringIfNotNull(json, "c15", this.virtualCurrency);
        /** 货币类型 */
        putStringIfNotNull(json, "c51", this.coinType);
        /** 预留数据字段 */
        putStringIfNotNull(json, "c83", this.reserve1);
        /** 预留数据字段 */
        putStringIfNotNull(json, "c84", this.reserve2);

        // Reached only when every put has run; a JSONException from any put propagates to the
        // caller instead.
        return true;
    }

    /**
     * 设置玩家账号 ID。
     */
    public EventBuyItem setAccount_id(final String value) {
        // Each setter stores its value, null included, and returns this so that calls can be
        // chained.
        this.accountId = value;
        return this;
    }

    /**
     * 设置货币类型。
     */
    public EventBuyItem setCoin_type(final String value) {
        this.coinType = value;
        return this;
    }

    /**
     * 设置物品编号。
     */
    public EventBuyItem setItem_id(final String value) {
        this.itemId = value;
        return this;
    }

    /**
     * 设置购买的数量。
     */
    public EventBuyItem setItem_num(final String value) {
        this.itemNum = value;
        return this;
    }

    /**
     * 设置物品类型。
     */
    public EventBuyItem setItem_type(final String value) {
        this.itemType = value;
        return this;
    }

    /**
     * 设置预留数据字段。
     */
    public EventBuyItem setReserve1(final String value) {
        this.reserve1 = value;
        return this;
    }

    /**
     * 设置预留数据字段。
     */
    public EventBuyItem setReserve2(final String value) {
        this.reserve2 = value;
        return this;
    }

    /**
     * 设置角色编号。
     */
    public EventBuyItem setRole_id(final String value) {
        this.roleId = value;
        return this;
    }

    /**
     * 设置玩家游戏区服编号。
     */
    public EventBuyItem setRole_server(final String value) {
        this.roleServer = value;
        return this;
    }

    /**
     * 设置购买时消费的虚拟币数量。
     */
    public EventBuyItem setVitural_currency(final String value) {
        this.virtualCurrency = value;
        return this;
    }
}
