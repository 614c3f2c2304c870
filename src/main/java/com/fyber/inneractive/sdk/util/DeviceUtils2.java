package com.fyber.inneractive.sdk.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

/** The device's telephony facts. */
public final class DeviceUtils2 {
    private static TelephonyManager telephony() {
        Context context = AppContextHolder.context;
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The current data network type, or 0 when unknown or not allowed. */
    public static int getNetworkType() {
        TelephonyManager tm = telephony();
        try {
            return tm == null ? 0 : tm.getDataNetworkType();
        } catch (SecurityException e) {
            return 0;
        }
    }

    public static boolean isDualSimDevice() {
        TelephonyManager tm = telephony();
        return tm != null && tm.getActiveModemCount() > 1;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The app's version name, or null when it can't be read. */
    public static String getAppVersion() {
        try {
            Context context = AppContextHolder.context;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /** The network's country, else the SIM's, else the locale's. */
    public static String getCountryCode() {
        TelephonyManager tm = telephony();
        String country = tm == null ? null : tm.getNetworkCountryIso();
        if (country == null || country.isEmpty()) {
            country = tm == null ? null : tm.getSimCountryIso();
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.US);
    }
}
