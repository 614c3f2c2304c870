package com.brilano.sdk.core.common.util;

import android.content.Context;
import android.os.Build;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device values DeviceInfo2 reads once and caches (each behind its consent and switch checks).
 * Written from DeviceInfo2, its one caller: the Wi-Fi addresses, the build id and the build
 * fingerprint are what their names say; the secure value, settings value and the two build info
 * texts name no source the tree shows, so they are empty.
 */
public final class DeviceProvider {
    private static final String WIFI_INTERFACE = "wlan0";

    private DeviceProvider() {
    }

    public static String fetchWifiIpv4() {
        return wifiAddress(true);
    }

    public static String fetchWifiIpv6() {
        return wifiAddress(false);
    }

    /** The first address of the given family on the Wi-Fi interface, "" when it has none. */
    private static String wifiAddress(boolean ipv4) {
        try {
            NetworkInterface wifi = NetworkInterface.getByName(WIFI_INTERFACE);
            if (wifi == null) {
                return "";
            }
            for (InetAddress address : Collections.list(wifi.getInetAddresses())) {
                if (address.isLoopbackAddress()) {
                    continue;
                }
                if (ipv4 ? address instanceof Inet4Address : address instanceof Inet6Address) {
                    String text = address.getHostAddress();
                    int zone = text.indexOf('%');
                    return zone >= 0 ? text.substring(0, zone) : text;
                }
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    public static String fetchBuildId(Context context) {
        return Build.ID != null ? Build.ID : "";
    }

    public static String fetchSafeFingerprint(Context context) {
        return Build.FINGERPRINT != null ? Build.FINGERPRINT : "";
    }

    public static String fetchSecureValue(Context context) {
        return "";
    }

    public static String fetchSettingsValue(Context context) {
        return "";
    }

    public static String fetchBuildInfo(Context context) {
        return "";
    }

    public static String fetchSecondaryInfo(Context context) {
        return "";
    }
}
