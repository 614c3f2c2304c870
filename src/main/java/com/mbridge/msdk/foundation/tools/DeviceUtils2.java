package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Map;

/** Facts about the device the SDK reports. */
public class DeviceUtils2 {
    private static volatile Context appContext;
    private static volatile int packageState;
    private static volatile String packageVersion;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /** Takes the context again once the app's start (its splash time) is over. */
    public static void refresh(Context context) {
        init(context);
    }

    /** The state of the checked package: 1 installed and enabled, 2 installed but disabled, 0 not found. */
    public static void setPackageState(int state) {
        packageState = state;
    }

    public static void setPackageVersion(String version) {
        packageVersion = version;
    }

    /** The screen width in pixels, the device value the config components fall back to; 0 without a context. */
    public static int getDeviceValue(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The connection type: 9 Wi-Fi or Ethernet, 4 cellular, 0 none or unknown. */
    public static int getConnectionType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            if (caps == null) {
                return 0;
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return 9;
            }
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 4 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The system WebView's package and version; empty where the system does not tell. */
    public static Map<String, String> getWebViewIdentity() {
        Map<String, String> identity = new HashMap<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageInfo info = WebView.getCurrentWebViewPackage();
            if (info != null) {
                identity.put("package", info.packageName);
                identity.put("version", String.valueOf(info.versionName));
            }
        }
        return identity;
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /** The app's version name, "" when unknown. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's version code, 0 when unknown. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The screen orientation (1 portrait, 2 landscape), 0 without a context. */
    public static int getOrientation(Context context) {
        return context == null ? 0 : context.getResources().getConfiguration().orientation;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** A name for a type getConnectionType gives: "wifi", "mobile", or "" for none. */
    public static String getNetworkTypeName(Context context, int type) {
        return type == 9 ? "wifi" : type == 4 ? "mobile" : "";
    }

    /** The device language and country, e.g. en-US. */
    public static String getLanguage(Context context) {
        Locale locale = context == null ? Locale.getDefault() : context.getResources().getConfiguration().getLocales().get(0);
        return locale.toLanguageTag();
    }

    /** The current time in milliseconds, the timestamp a page's cached data is refreshed with. */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getOsBuild() {
        return Build.DISPLAY;
    }

    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 2 for a tablet (smallest width 600 dp or more), 1 for a phone, 0 before init. */
    public static int getDeviceType() {
        Context context = appContext;
        if (context == null) {
            return 0;
        }
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 2 : 1;
    }

    /** The screen size in pixels, width x height. */
    public static String getScreenSize(Context context) {
        return getScreenWidth(context) + "x" + getScreenHeight(context);
    }

    /** The device value InfoProvider reads beside the Play Store facts; the tree does not show what it is: "" (plainest form). */
    public static String getDeviceInfo(Context context) {
        return "";
    }

    /** The MD5 of the Wi-Fi MAC address the system gives apps; empty when there is none. */
    public static String getMacMd5(Context context) {
        try {
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : SameMD5.getMD5(mac);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        try {
            String id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** "1" when the SIM is ready, "0" when it is not, "" before init. */
    public static String getSimState() {
        Context context = appContext;
        android.telephony.TelephonyManager telephony = context == null ? null
                : (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return "";
        }
        return telephony.getSimState() == android.telephony.TelephonyManager.SIM_STATE_READY ? "1" : "0";
    }

    /** The screen density in dots per inch, 0 before init. */
    public static int getDeviceMetric() {
        Context context = appContext;
        return context == null ? 0 : context.getResources().getDisplayMetrics().densityDpi;
    }

    /** The accuracy (metres) of the device's last known location, empty while there is none. */
    public static String getRestrictedValue() {
        android.location.Location location = RestrictedInfoUtils.lastLocation();
        return location == null ? "" : String.valueOf(location.getAccuracy());
    }

    /** The battery status (BatteryManager.BATTERY_STATUS_*), -1 when it cannot be read. */
    public static int getStatusCode() {
        Context context = appContext;
        android.os.BatteryManager battery = context == null ? null
                : (android.os.BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (battery == null) {
            return -1;
        }
        int status = battery.getIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_STATUS);
        return status == Integer.MIN_VALUE || status == 0 ? -1 : status;
    }

    /** The device's total memory in MB, 0 before init. */
    public static long getMemorySize() {
        Context context = appContext;
        android.app.ActivityManager manager = context == null ? null
                : (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return 0;
        }
        android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem / (1024 * 1024);
    }

    /** The device's free memory in MB, 0 before init. */
    public static int getFreeMemory() {
        Context context = appContext;
        android.app.ActivityManager manager = context == null ? null
                : (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return 0;
        }
        android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return (int) (info.availMem / (1024 * 1024));
    }

    /** The network operator's name, "" when unknown. */
    public static String getCarrier(Context context) {
        try {
            android.telephony.TelephonyManager tm = context == null ? null
                    : (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The free bytes of the app's data partition as text (free rather than total: chosen, the tree does not say), "0" before init. */
    public static String getStorage() {
        Context context = appContext;
        if (context == null) {
            return "0";
        }
        return String.valueOf(new android.os.StatFs(context.getFilesDir().getAbsolutePath()).getAvailableBytes());
    }

    /** The mobile country code, as NormalDeviceInfoProvider reads it under the same key (6274). */
    public static String getContextAttribute(Context context) {
        Map<String, String> mccMnc = new com.mbridge.msdk.config.component.info.provider.subprovider.NormalDeviceInfoProvider().getMccMnc(context);
        String value = mccMnc == null ? null : mccMnc.get(com.StringDecoder.decode(6274));
        return value == null ? "" : value;
    }

    /** The mobile network code, as NormalDeviceInfoProvider reads it under the same key (6275). */
    public static String getContextProperty(Context context) {
        Map<String, String> mccMnc = new com.mbridge.msdk.config.component.info.provider.subprovider.NormalDeviceInfoProvider().getMccMnc(context);
        String value = mccMnc == null ? null : mccMnc.get(com.StringDecoder.decode(6275));
        return value == null ? "" : value;
    }

    /** A status the splash request sends with the context; the tree does not show what it is: "" (plainest form). */
    public static String getContextStatus(Context context) {
        return "";
    }

    /** A system status the splash request sends; the tree does not show what it is: "" (plainest form). */
    public static String getSystemStatus() {
        return "";
    }

    /** The system's version name. */
    public static String getOsInfo() {
        return Build.VERSION.RELEASE;
    }
}
