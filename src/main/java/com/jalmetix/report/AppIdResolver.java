/*
 * Reads one application meta-data value from the manifest by key and returns it as text, or null
 * when it is absent.
 */
package com.jalmetix.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 从 manifest 的 application meta-data 读取应用 ID, 渠道等配置。
 */
public final class AppIdResolver {

	private AppIdResolver() {
	}

	/**
	 * @return meta-data 的值 (数字值也转成字符串), 没有时返回 null
	 */
	public static String resolve(Context context, String key) {
		// A numeric value such as 12345 comes back as "12345"; a missing meta-data bundle, a
		// missing key or an unknown package all give null.
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			Object value = meta == null ? null : meta.get(key);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
