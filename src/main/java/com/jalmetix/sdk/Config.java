/*
 * Holds the settings handed to IDKManager. The app id, platform and manager are fixed at
 * construction, and the device id and channel are read from the Android context; game name,
 * version and channel can then be changed through chaining setters. commit passes this object to
 * the manager's initialize and returns its result, and clone and copy duplicate or merge settings.
 */
package com.jalmetix.sdk;

import android.content.Context;

import com.jalmetix.report.AppIdResolver;
import com.jalmetix.report.DeviceInfo;
import com.jalmetix.report.Settings;

/**
 * 配置。
 */
public class Config {
    private final IDKManager manager;
    private final String appId;
    private final String platform;
    private String deviceId;
    private String gameName;
    private String gameVersion;
    private String channel;

    /**
     * 内部使用。
     */
    protected Config(final Context context, final IDKManager manager, final String appId) {
        super();
        this.appId = appId;
        this.manager = manager;
        // The device id and channel are looked up once here; refreshDeviceId replaces the device
        // id later.
        this.deviceId = DeviceInfo.getDeviceId(context);
        this.platform = Settings.PlatformType.ANDROID.val();
        this.channel = AppIdResolver.resolve(context, Settings.Key.IDK_CHANNEL_ID.val());
    }

    /**
     * Copies every field and shares the same manager reference; clone uses this constructor.
     */
    private Config(final Config other) {
        this.manager = other.manager;
        this.appId = other.appId;
        this.platform = other.platform;
        this.deviceId = other.deviceId;
        this.gameName = other.gameName;
        this.gameVersion = other.gameVersion;
        this.channel = other.channel;
    }

    protected String getAppId() {
        return this.appId;
    }

    /**
     * 内部使用
     */
    protected void refreshDeviceId(final Context context) {
        this.deviceId = DeviceInfo.refreshDeviceId(context);
    }

    protected String getDeviceId() {
        return this.deviceId;
    }

    protected String getPlatform() {
        return this.platform;
    }

    @Override
    public Config clone() {
        // Builds through the private constructor instead of super.clone, so Cloneable is not
        // needed.
        return new Config(this);
    }

    /**
     * 设置配置。
     */
    public boolean commit() {
        return this.manager.initialize(this);
    }

    /**
     * 复制。
     */
    public void copy(final Config from) {
        // Game name and version are copied even when they are null, but channel only when it is
        // set: if this has channel "a" and from has null, "a" is kept. The app id, platform and
        // device id are never copied.
        this.gameName = from.gameName;
        this.gameVersion = from.gameVersion;
        if (from.channel != null) {
            this.channel = from.channel;
        }
    }

    /**
     * 渠道。
     */
    public String getChannel() {
        return this.channel;
    }

    /**
     * 游戏名称。
     */
    public String getGame_name() {
        return this.gameName;
    }

    /**
     * 游戏版本。
     */
    public String getGame_version() {
        return this.gameVersion;
    }

    /**
     * 渠道。
     */
    public Config setChannel(final String channel) {
        this.channel = channel;
        // Every setter returns this so that calls can be chained before commit.
        return this;
    }

    /**
     * 游戏名称。
     */
    public Config setGame_name(final String name) {
        this.gameName = name;
        return this;
    }

    /**
     * 游戏版本。
     */
    public Config setGame_version(final String version) {
        this.gameVersion = version;
        return this;
    }
}
