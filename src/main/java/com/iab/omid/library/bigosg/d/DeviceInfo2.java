/*
 * Collects the device name, OS level and a platform string from android.os.Build and packs them
 * into a JSONObject under three keys.
 */
package com.iab.omid.library.bigosg.d;

import android.os.Build;

import com.SigL360;

import org.json.JSONObject;

public final class DeviceInfo2 {

	public static String getDeviceName() {
		return Build.MANUFACTURER + SigL360.d(11308) + Build.MODEL;
	}

	public static String getOsVersion() {
		// Returns the SDK level as a decimal string; for example, API 33 gives "33".
		return Integer.toString(Build.VERSION.SDK_INT);
	}

	public static String getPlatform() {
		return SigL360.d(10296);
	}

	public static JSONObject getDeviceInfoJson() {
		JSONObject deviceInfo = new JSONObject();
		DisplayUtils.putValue(deviceInfo, SigL360.d(11309), getDeviceName());
		DisplayUtils.putValue(deviceInfo, SigL360.d(11310), getOsVersion());
		DisplayUtils.putValue(deviceInfo, SigL360.d(11311), getPlatform());
		return deviceInfo;
	}
}
