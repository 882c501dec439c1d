/*
 * Builds a role-creation report. Construction stamps the time and reads the device model and brand
 * from the manager's context; chaining setters fill the role, account and reserve fields, and
 * fillJson writes them after the base class's fields. getReportType names the event "create_role".
 */
package com.jalmetix.sdk;

import android.content.Context;

import com.jalmetix.report.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 角色创建事件。
 */
public class EventCreateRole extends ReportBase {
    private static final String eventName = "create_role";
    private String roleId;
    private String accountId;
    private String roleName;
    private String roleLevel;
    private String roleServer;
    private long timestamp;
    private String reserve1;
    private String reserve2;
    /**
     * Callers cannot set this or the brand; only the constructor fills them.
     */
    private String deviceModel;
    private String deviceBrand;

    protected EventCreateRole(IDKManager m) {
        super(m);

        // The manager must already hold a context, since the device details are read from it here.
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
        if (!super.fillJson(json)) {
            // If the base class cannot fill its part, false is returned and no role fields are
            // written.
            return false;
        }

        /** 角色编号 */
        putStringIfNotNull(json, "c24", this.roleId);
        /** 玩家账号 ID */
        putStringIfNotNull(json, "c59", this.accountId);
        /** 角色昵称 */
        putStringIfNotNull(json, "c26", this.roleName);
        /** 角色等级 */
        putStringIfNotNull(json, "c25", this.roleLevel);
        /** 玩家游戏区服编号 */
        putStringIfNotNull(json, "c27", this.roleServer);
        /** 事件发生时间 */
        putLongAsString(json, "c69", this.timestamp);
        /** 设备品牌 */
        putStringIfNotNull(json, "c68", this.deviceBrand);
        /** 设备机型 */
        putStringIfNotNull(json, "c28", this.deviceModel);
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
    public EventCreateRole setAccount_id(final String value) {
        this.accountId = value;
        return this;
    }

    /**
     * 设置预留数据字段。
     */
    public EventCreateRole setReserve1(final String value) {
        this.reserve1 = value;
        return this;
    }

    /**
     * 设置预留数据字段。
     */
    public EventCreateRole setReserve2(final String value) {
        this.reserve2 = value;
        return this;
    }

    /**
     * 设置角色编号。
     */
    public EventCreateRole setRole_id(final String value) {
        this.roleId = value;
        return this;
    }

    /**
     * 设置角色等级。
     */
    public EventCreateRole setRole_level(final String value) {
        // The level is a string sent unchanged; no numeric check is made.
        this.roleLevel = value;
        return this;
    }

    /**
     * 设置角色昵称。
     */
    public EventCreateRole setRole_name(final String name) {
        this.roleName = name;
        return this;
    }

    /**
     * 设置玩家游戏区服编号。
     */
    public EventCreateRole setRole_server(final String value) {
        this.roleServer = value;
        return this;
    }
}
