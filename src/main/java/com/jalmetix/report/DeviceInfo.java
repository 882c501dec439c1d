/*
 * Collects device and app facts for reports: identifiers, build and screen details, network type
 * and app version, each read on demand from the platform. Only the device ID and the registered
 * flag are kept, in the private "idk_device" preferences. refreshDeviceId creates the device ID,
 * and getDeviceIdentifier falls back to it when there is no Android ID.
 */
package com.jalmetix.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * 设备信息。设备 ID 和注册标志保存在本机 (SharedPreferences), refreshDeviceId 生成新的设备 ID。
 */
public final class DeviceInfo {
	private static final String PREFS = "idk_device";
	private static final String KEY_DEVICE_ID = "device_id";
	private static final String KEY_REGISTERED = "registered";

	private DeviceInfo() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** @return 保存的设备 ID, 还没有时返回 null */
	public static String getDeviceId(Context context) {
		return prefs(context).getString(KEY_DEVICE_ID, null);
	}

	/** 生成并保存新的设备 ID */
	public static String refreshDeviceId(Context context) {
		// Each call makes a fresh random UUID and overwrites the saved one; commit writes
		// synchronously before the ID is returned.
		String id = UUID.randomUUID().toString();
		prefs(context).edit().putString(KEY_DEVICE_ID, id).commit();
		return id;
	}

	public static boolean isRegistered(Context context) {
		return prefs(context).getBoolean(KEY_REGISTERED, false);
	}

	public static void register(Context context) {
		// Nothing in this class clears the flag once it is set.
		prefs(context).edit().putBoolean(KEY_REGISTERED, true).commit();
	}

	public static String getAndroidId(Context context) {
		return android.provider.Settings.Secure.getString(context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
	}

	/** @return IMEI, 没有权限或没有电话模块时为 null */
	public static String getImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Null when there is no telephony service or the permission is missing; a missing
			// permission surfaces as SecurityException.
			return tm == null ? null : tm.getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}

	public static String getMacAddress(Context context) {
		// The Wi-Fi service is taken from the application context; no Wi-Fi service or no
		// connection info gives null.
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		return info == null ? null : info.getMacAddress();
	}

	public static String getSerialNumber(Context context) {
		return Build.SERIAL;
	}

	public static String getDeviceModel(Context context) {
		return Build.MODEL;
	}

	public static String getDeviceBrand(Context context) {
		return Build.BRAND;
	}

	public static String getDeviceVersion(Context context) {
		return Build.VERSION.RELEASE;
	}

	/** 设备渠道: 安装本应用的市场 (包名), 不知道时为 null */
	public static String getDeviceMarket(Context context) {
		try {
			// An unknown package name throws IllegalArgumentException here, which is turned into
			// null.
			return context.getPackageManager().getInstallerPackageName(context.getPackageName());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** 注册用的设备标识: Android ID, 没有时用设备 ID */
	public static String getDeviceIdentifier(Context context) {
		// Can still be null, when the Android ID is null and refreshDeviceId was never called.
		String id = getAndroidId(context);
		return id != null ? id : getDeviceId(context);
	}

	public static String getHardwareInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Joined with slashes, for example maker/brand/model/hardware/1080x1920/480 for a 1080 by
		// 1920 screen at 480 dpi.
		return Build.MANUFACTURER + "/" + Build.BRAND + "/" + Build.MODEL + "/" + Build.HARDWARE
				+ "/" + dm.widthPixels + "x" + dm.heightPixels + "/" + dm.densityDpi;
	}

	public static String getSystemInfo(Context context) {
		// Gives "Android " followed by the release name, a slash and the SDK level.
		return "Android " + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT;
	}

	/** @return 当前网络类型名, 没有网络时为 "none" */
	public static String getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A network that exists but is not connected also gives "none"; otherwise the type name is
		// returned, such as "WIFI".
		return info == null || !info.isConnected() ? "none" : info.getTypeName();
	}

	public static String getAppInfo(Context context) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// The format is package/versionName/versionCode; if the package cannot be found, only
			// the package name is returned.
			return pi.packageName + "/" + pi.versionName + "/" + pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return context.getPackageName();
		}
	}
}
