/*
 * Builds an account level-up report. The constructor stamps the time, chaining setters fill the
 * account, level and reserve fields, and fillJson writes them as strings under short keys after
 * the base class has written its own. getReportType names the event "acc_lev_up".
 */
package com.jalmetix.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号升级事件。
 */
public class EventAccLevUp extends ReportBase {
    private static final String eventName = "acc_lev_up";
    private String accountId;
    /**
     * Levels are kept as strings and passed through unchanged; they are not checked to be numbers
     * or to increase.
     */
    private String accLevUpNumBefore;
    private String accLevUpNumAfter;
    private String reserve1;
    private String reserve2;
    private long timestamp;

    protected EventAccLevUp(IDKManager m) {
        super(m);
        // Set once at construction, so the reported time is when this object was built, not when
        // it is sent.
        this.timestamp = currentTimeSeconds();
    }

    @Override
    protected String getReportType() {
        return eventName;
    }

    @Override
    protected boolean fillJson(final JSONObject json) throws JSONException {
        // If the base fields cannot be filled, false is returned and none of this event's fields
        // are added.
        if (!super.fillJson(json)) {
            return false;
        }

        /** 玩家账号 ID */
        putStringIfNotNull(json, "c59", this.accountId);
        /** 事件发生时间 */
        putLongAsString(json, "c75", this.timestamp);
        /** 升级前的等级 */
        putStringIfNotNull(json, "c76", this.accLevUpNumBefore);
        /** 升级后的等级 */
        putStringIfNotNull(json, "c77", this.accLevUpNumAfter);
        /** 预留数据字段 */
        putStringIfNotNull(json, "c83", this.reserve1);
        /** 预留数据字段 */
        putStringIfNotNull(json, "c84", this.reserve2);

        // Reached only when every put has run; a JSONException from any put reaches the caller
        // instead.
        return true;
    }

    /**
     * 设置升级后的等级。
     */
    public EventAccLevUp setAcc_lev_up_num_after(final String value) {
        this.accLevUpNumAfter = value;
        return this;
    }

    /**
     * 设置升级前的等级。
     */
    public EventAccLevUp setAcc_lev_up_num_before(final String value) {
        this.accLevUpNumBefore = value;
        return this;
    }

    /**
     * 设置玩家账号 ID。
     */
    public EventAccLevUp setAccount_id(final String value) {
        this.accountId = value;
        return this;
    }

    /**
     * 设置预留数据字段。
     */
    public EventAccLevUp setReserve1(final String value) {
        this.reserve1 = value;
        return this;
    }

    /**
     * 设置预留数据字段。
     */
    public EventAccLevUp setReserve2(final String value) {
        this.reserve2 = value;
        return this;
    }
}
