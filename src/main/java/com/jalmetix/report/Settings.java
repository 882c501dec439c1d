package com.jalmetix.report;

import com.jalmetix.sdk.ENUMVALE;

/**
 * 设置: manifest meta-data 的键名, 上报策略类型, 平台类型, 以及收集服务器地址。
 */
public final class Settings {

	/** 收集服务器地址的系统属性名; 未设置时使用 {@link #DEFAULT_COLLECTOR_URL} */
	public static final String COLLECTOR_URL_PROPERTY = "idk.collector.url";
	public static final String DEFAULT_COLLECTOR_URL = "http://127.0.0.1:8090/idk/report";

	private Settings() {
	}

	/** 收集服务器地址 */
	public static String collectorUrl() {
		return System.getProperty(COLLECTOR_URL_PROPERTY, DEFAULT_COLLECTOR_URL);
	}

	/** manifest 中 application 的 meta-data 名称 */
	public static enum Key implements ENUMVALE {
		IDK_APP_ID("IDK_APP_ID"),
		IDK_CHANNEL_ID("IDK_CHANNEL_ID");

		private final String value;

		Key(String value) {
			this.value = value;
		}

		@Override
		public String val() {
			return value;
		}
	}

	/** 上报策略: 启动时, 停止时, 定时 */
	public static enum ReportPolicyType {
		ONSTART, ONSTOP, ONTIMER
	}

	public static enum PlatformType implements ENUMVALE {
		ANDROID("Android");

		private final String value;

		PlatformType(String value) {
			this.value = value;
		}

		@Override
		public String val() {
			return value;
		}
	}
}
