/*
 * Builds a payment report on top of ImmediateReport rather than ReportBase. Construction stamps
 * the event time, chaining setters fill the account, role, order, amount, payment and coin fields,
 * and fillJson writes them after the base class's fields. recordAndSend hands the event to
 * commitDirect, and getReportType names the event "charge".
 */
package com.jalmetix.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 玩家充值事件。
 */
public class EventCharge extends ImmediateReport {
    private static final String eventName = "charge";
    private String accountId;
    private String roleId;
    private String orderId;
    private String roleLevel;
    private String roleServer;
    /**
     * The amount, counts and balances are strings passed through unchanged; no numeric check or
     * unit conversion is done.
     */
    private String currencyAmount;
    private String payType;
    private String payRes;
    private String orderedNum;
    private String afterOrderNum;
    private String coinType;
    private long timestamp;
    private long chargeTime;
    private String reserve1;
    private String reserve2;

    protected EventCharge(IDKManager m) {
        super(m);
        // Stamped once at construction, so a charge object built early and sent later reports its
        // creation time under c8.
        this.timestamp = currentTimeSeconds();
    }

    @Override
    protected String getReportType() {
        return eventName;
    }

    @Override
    protected boolean fillJson(final JSONObject json) throws JSONException {
        // If the base class cannot fill its part, false is returned and none of the charge fields
        // are added.
        if (!super.fillJson(json)) {
            return false;
        }

        /** 玩家账号 ID */
        putStringIfNotNull(json, "c59", this.accountId);
        /** 角色编号 */
        putStringIfNotNull(json, "c24", this.roleId);
        /** 订单号 */
        putStringIfNotNull(json, "c5", this.orderId);
        /** 事件发生时间 */
        putLongAsString(json, "c8", this.timestamp);
        /** 发生事件时，角色的等级 */
        putStringIfNotNull(json, "c25", this.roleLevel);
        /** 玩家区服编号 */
        putStringIfNotNull(json, "c27", this.roleServer);
        /** 充值金额 */
        putStringIfNotNull(json, "c9", this.currencyAmount);
        /** 支付方式 */
        putStringIfNotNull(json, "c67", this.payType);
        /** 支付结果 */
        putStringIfNotNull(json, "c66", this.payRes);
        /** 获得货币的数量 */
        putStringIfNotNull(json, "c7", this.orderedNum);
        /** 该订单完成后玩家的货币数量 */
        putStringIfNotNull(json, "c6", this.afterOrderNum);
        /** 货币类型 */
        putStringIfNotNull(json, "c51", this.coinType);
        /** 预留数据字段 */
        putStringIfNotNull(json, "c83", this.reserve1);
        /** 预留数据字段 */
        putStringIfNotNull(json, "c84", this.reserve2);

        // Reached only when every put has run; a JSONException propagates to the caller instead.
        return true;
    }

    /**
     * 记录时间后提交。
     */
    protected boolean recordAndSend() {
        this.chargeTime = currentTimeSeconds();

        // Returns whatever commitDirect reports, unchanged.
        return commitDirect();
    }

    /**
     * 设置玩家账号 ID。
     */
    public EventCharge setAccount_id(final String value) {
        // Each setter stores its value, null included, and returns this so that calls can be
        // chained.
        this.accountId = value;
        return this;
    }

    /**
     * 设置该订单完成后玩家的货币数量。
     */
    public EventCharge setAfter_order_num(final String value) {
        this.afterOrderNum = value;
        return this;
    }

    /**
     * 设置货币类型。
     */
    public EventCharge setCoin_type(final String value) {
        this.coinType = value;
        return this;
    }

    /**
     * 设置充值金额。
     */
    public EventCharge setCurrency_amount(final String value) {
        this.currencyAmount = value;
        return this;
    }

    /**
     * 设置订单号。
     */
    public EventCharge setOrder_id(final String value) {
        this.orderId = value;
        return this;
    }

    /**
     * 设置获得货币的数量。
     */
    public EventCharge setOrdered_num(final String value) {
        this.orderedNum = value;
        return this;
    }

    /**
     * 设置支付结果。
     */
    public EventCharge setPay_res(final ENUMVALE.RESULT res) {
        // Stores the enum's report string, so RESULT.SUCCESS becomes "succeed" and FAILED becomes
        // "fail"; a null argument throws NullPointerException.
        this.payRes = res.val();
        return this;
    }

    /**
     * 设置支付结果。
     */
    @Deprecated
    public EventCharge setPay_res(final String res) {
        // Takes any string as given; nothing ties it to the RESULT values.
        this.payRes = res;
        return this;
    }

    /**
     * 设置支付方式。
     */
    public EventCharge setPay_type(final String value) {
        this.payType = value;
        return this;
    }

    /**
     * 设置预留数据字段。
     */
    public EventCharge setReserve1(final String value) {
        this.reserve1 = value;
        return this;
    }

    /**
     * 设置预留数据字段。
     */
    public EventCharge setReserve2(final String value) {
        this.reserve2 = value;
        return this;
    }

    /**
     * 设置角色编号。
     */
    public EventCharge setRole_id(final String value) {
        this.roleId = value;
        return this;
    }

    /**
     * 设置发生事件时，角色的等级。
     */
    public EventCharge setRole_level(final String value) {
        this.roleLevel = value;
        return this;
    }

    /**
     * 设置玩家区服编号。
     */
    public EventCharge setRole_server(final String value) {
        this.roleServer = value;
        return this;
    }
}
