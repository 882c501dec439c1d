/*
 * Holds the report policy (type, interval and network rule), read from the "idk_policy"
 * preferences by forContext. put changes it in memory and commit writes it back. ReportStore calls
 * forContext again at each check, so a committed change applies from the next check.
 */
package com.jalmetix.report;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 上报策略, 保存在本机 (SharedPreferences)。forContext 读出保存的策略, put 修改, commit 保存并生效。<br/>
 * 没有保存过时为默认策略: 定时上报, 间隔 1 分钟, 任何网络。
 * 定时上报的间隔单位为分钟; ReportService 每 30 秒检查一次。
 */
public class PolicyStore {
	private static final String PREFS = "idk_policy";
	private static final String KEY_TYPE = "type";
	private static final String KEY_INTERVAL = "interval";
	private static final String KEY_NET = "net";

	/** 任何网络 (IDKManager.REPORT_POLICY_NET_ALL) */
	static final int NET_ALL = 0;
	/** 只在 Wi-Fi 下 (IDKManager.REPORT_POLICY_NET_ONLY_WIFI) */
	static final int NET_ONLY_WIFI = 1;

	private Settings.ReportPolicyType type;
	private int interval;
	private int net;
	private boolean valid = true;

	private PolicyStore(Settings.ReportPolicyType type, int interval, int net) {
		this.type = type;
		this.interval = interval;
		this.net = net;
	}

	/** 读出保存的策略 */
	public static PolicyStore forContext(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// With nothing saved, the defaults are ONTIMER, 1 minute and NET_ALL; a saved type string
		// that matches no constant makes valueOf throw.
		Settings.ReportPolicyType type = Settings.ReportPolicyType.valueOf(
				sp.getString(KEY_TYPE, Settings.ReportPolicyType.ONTIMER.name()));
		return new PolicyStore(type, sp.getInt(KEY_INTERVAL, 1), sp.getInt(KEY_NET, NET_ALL));
	}

	/**
	 * 修改策略; 类型为 null 或间隔不是数字时, commit 不保存并返回 false
	 */
	public void put(Settings.ReportPolicyType type, Object interval, int net) {
		// Any Number is accepted: 5L stores 5, and 2.9 becomes 2 through intValue. A String "5" or
		// a null type marks the store invalid and keeps the old values until a later valid put.
		this.valid = type != null && interval instanceof Number;
		if (this.valid) {
			this.type = type;
			this.interval = ((Number) interval).intValue();
			this.net = net;
		}
	}

	/** 保存策略, 之后的上报按此策略进行 */
	public boolean commit(Context context) {
		if (!valid) {
			return false;
		}
		// All three values go in one edit, and the result is the one returned by
		// SharedPreferences.commit.
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString(KEY_TYPE, type.name())
				.putInt(KEY_INTERVAL, interval)
				.putInt(KEY_NET, net)
				.commit();
	}

	Settings.ReportPolicyType getType() {
		return type;
	}

	/** 定时上报的间隔 (分钟) */
	int getInterval() {
		return interval;
	}

	boolean isWifiOnly() {
		return net == NET_ONLY_WIFI;
	}
}
