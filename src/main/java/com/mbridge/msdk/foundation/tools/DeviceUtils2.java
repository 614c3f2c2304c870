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
}
