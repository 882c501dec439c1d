/*
 * Builds a login report. Construction stamps the time and reads the device model and brand from
 * the manager's context; setters fill the account, server, coin and reserve fields, and each
 * returns this for chaining. fillJson first lets the base class write its fields and stops with
 * false if that fails, then adds this event's values under short keys; getReportType names the
 * event "account_login".
 */
package com.jalmetix.sdk;

import android.content.Context;

import com.jalmetix.report.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册登录事件。
 */
public class EventAccountLogin extends ReportBase {
    private static final String eventName = "account_login";
    private String accountId;
    private String accountType;
    private String accountName;
    private String accountLevel;
    private String accountServer;
    /**
     * Set only in the constructor, so the time is when this object was built, not when it is sent.
     */
    private long timestamp;
    private String coinType;
    private String coinNum;
    private String reserve1;
    private String reserve2;
    /**
     * Callers cannot set this or the brand; only the constructor fills them.
     */
    private String deviceModel;
    private String deviceBrand;

    protected EventAccountLogin(IDKManager m) {
        super(m);

        // The manager must already hold a context, since the device model and brand are read from
        // it here.
        Context context = m.getContext();

        /** 事件发生时间 */
        this.timestamp = currentTimeSeconds();
        /** 自动获取的字段 */
        this.deviceModel = DeviceInfo.getDeviceModel(context);
        /** 自动获取的字段 */
        this.deviceBrand = DeviceInfo.getDeviceBrand(context);
    }

    @Override
    protected String getReportType() {
        return eventName;
    }

    @Override
    protected boolean fillJson(final JSONObject json) throws JSONException {
        // Base fields come first; if the base declines, false is returned and no login fields are
        // written.
        if (!super.fillJson(json)) {
            return false;
        }

        /** 玩家账号 ID */
        putStringIfNotNull(json, "c59", this.accountId);
        /** 玩家账户昵称 */
        putStringIfNotNull(json, "c62", this.accountName);
        /** 账户登录类型 */
        putStringIfNotNull(json, "c61", this.accountType);
        /** 账号等级 */
        putStringIfNotNull(json, "c60", this.accountLevel);
        /** 登录的游戏区服编号 */
        putStringIfNotNull(json, "c64", this.accountServer);
        /** 事件发生时间 */
        putLongAsString(json, "c13", this.timestamp);
        /** 设备品牌 */
        putStringIfNotNull(json, "c12", this.deviceBrand);
        /** 设备机型 */
        putStringIfNotNull(json, "c28", this.deviceModel);
        /** 货币类型 */
        putStringIfNotNull(json, "c51", this.coinType);
        /** 货币数量 */
        putStringIfNotNull(json, "c46", this.coinNum);
        /** 预留数据字段 */
        putStringIfNotNull(json, "c83", this.reserve1);
        /** 预留数据字段 */
        putStringIfNotNull(json, "c84", this.reserve2);

        // Reached only when every put has run; a JSONException from any put goes to the caller
        // instead.
        return true;
    }

    /**
     * 设置玩家账号 ID。
     */
    public EventAccountLogin setAccount_id(final String id) {
        this.accountId = id;
        return this;
    }

    /**
     * 设置账号等级。
     */
    public EventAccountLogin setAccount_level(final String level) {
        this.accountLevel = level;
        return this;
    }

    /**
     * 设置玩家账户昵称。
     */
    public EventAccountLogin setAccount_name(final String name) {
        this.accountName = name;
        return this;
    }

    /**
     * 设置登录的游戏区服编号。
     */
    public EventAccountLogin setAccount_server(final String server) {
        this.accountServer = server;
        return this;
    }

    /**
     * 设置账户登录类型。
     */
    public EventAccountLogin setAccount_type(final ENUMVALE.ACCOUNT_TYPE type) {
        // Stores the enum's report string, so ACCOUNT_TYPE.QQ becomes "qq"; a null argument throws
        // NullPointerException.
        this.accountType = type.val();
        return this;
    }

    /**
     * 设置账户登录类型。
     */
    @Deprecated
    public EventAccountLogin setAccount_type(final String type) {
        // Stores the string as given, without checking it against the ACCOUNT_TYPE values.
        this.accountType = type;
        return this;
    }

    /**
     * 设置货币数量。
     */
    public EventAccountLogin setCoin_num(final String num) {
        // The coin count is a string sent unchanged; no numeric check is made.
        this.coinNum = num;
        return this;
    }

    /**
     * 设置货币类型。
     */
    public EventAccountLogin setCoin_type(final String type) {
        this.coinType = type;
        return this;
    }

    /**
     * 设置预留数据字段。
     */
    public EventAccountLogin setReserve1(final String value) {
        this.reserve1 = value;
        return this;
    }

    /**
     * 设置预留数据字段。
     */
    public EventAccountLogin setReserve2(final String value) {
        this.reserve2 = value;
        return this;
    }
}
