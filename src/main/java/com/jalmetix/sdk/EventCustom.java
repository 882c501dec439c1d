/*
 * Builds a custom report identified by an event id, with an optional map of extra details.
 * Construction stamps the time, chaining setters fill the fields, and fillJson writes them after
 * the base class's fields under the event name "custom_event".
 */
package com.jalmetix.sdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义事件。
 */
public class EventCustom extends ReportBase {
    private static final String eventName = "custom_event";
    private String accountId;
    private String roleId;
    private String eventId;
    /**
     * A raw Map, so keys and values are untyped; it is handed to putMapIfNotNull as it is.
     */
    private Map eventInfo;
    private long timestamp;
    private String roleServer;

    protected EventCustom(IDKManager m) {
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
            // A failed base fill returns false before any custom fields are added.
            return false;
        }

        /** 玩家账号 ID */
        putStringIfNotNull(json, "c59", this.accountId);
        /** 角色编号 */
        putStringIfNotNull(json, "c24", this.roleId);
        /** 自定义事件编号 */
        putStringIfNotNull(json, "c100", this.eventId);
        /** 描述自定义事件的更多信息 */
        if (this.eventInfo != null) {
            // Runs only when a map was set; otherwise this code adds nothing under c101.
            putMapIfNotNull(json, "c101", this.eventInfo);
        }
        /** 事件发生时间 */
        putLongAsString(json, "c102", this.timestamp);
        /** 玩家区服编号 */
        putStringIfNotNull(json, "c27", this.roleServer);

        return true;
    }

    /**
     * 设置玩家账号 ID。
     */
    public EventCustom setAccount_id(final String value) {
        this.accountId = value;
        return this;
    }

    /**
     * 设置自定义事件编号。
     */
    public EventCustom setEvent_id(final String value) {
        this.eventId = value;
        return this;
    }

    /**
     * 设置描述自定义事件的更多信息。
     */
    public EventCustom setEvent_info(final Map value) {
        // The map is stored by reference, so entries added after this call are still seen by
        // fillJson.
        this.eventInfo = value;
        return this;
    }

    /**
     * 设置角色编号。
     */
    public EventCustom setRole_id(final String value) {
        this.roleId = value;
        return this;
    }

    /**
     * 设置玩家区服编号。
     */
    public EventCustom setRole_server(final String value) {
        this.roleServer = value;
        return this;
    }
}
