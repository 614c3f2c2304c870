/*
 * Works out a network type code from the telephony service state, falling back to the caller's
 * default when anything is missing or fails. resolveNetworkType runs only on Android O or later
 * and only when SdkVersionUtils.isAllowed passes. It gets a ServiceState, then either checks the
 * state's text for two markers or asks a static method named by reflection for the type, depending
 * on a ROM check. getActiveNetworkInfo gives null when the check fails, when there is no
 * ConnectivityManager, or when the query throws.
 */
package com.kwai.network.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.StringDecoder;

public class NetworkUtils2 {
    public static int resolveNetworkType(Context context, int defaultNetworkType) {
        // Below API 26 the default comes back unchanged, without any system-service access.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return defaultNetworkType;
        }
        int subscriptionId;
        ServiceState serviceState = null;
        boolean resolvedByReflection = false;
        TelephonyManager telephonyManager;
        if (SdkVersionUtils.isAllowed(context, StringDecoder.d(13544))) {
            try {
                telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.d(495));
                if (telephonyManager == null) {
                    return defaultNetworkType;
                }
                subscriptionId = SubscriptionManager.getDefaultDataSubscriptionId();
                // If the reflective call throws, resolvedByReflection stays false and the public
                // getServiceState below is used. A reflective call that returns null is kept,
                // though, and leads to the default.
                if (subscriptionId != SubscriptionManager.INVALID_SUBSCRIPTION_ID
                        && (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.Q
                            || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
                    // 仅当targetSdkVersion或系统版本低于29时，尝试通过反射获取ServiceState
                    try {
                        serviceState = (ServiceState) ReflectionUtils2.invokeMethod(telephonyManager, StringDecoder.d(64655), new Object[]{subscriptionId});
                        resolvedByReflection = true;
                    } catch (Throwable ignored) {
                    }
                }
                if (!resolvedByReflection) {
                    // Any exception here, including one from the system service, reaches the outer
                    // catch and yields the default.
                    serviceState = telephonyManager.getServiceState();
                }
                if (serviceState == null) {
                    return defaultNetworkType;
                }
                // When the ROM check fails, the type is decided from text: 20 if the state's
                // toString contains either marker, otherwise the default.
                if (!IoUtils.matchesRom(StringDecoder.d(30497))) {
                    String state = serviceState.toString();
                    if (!state.contains(StringDecoder.d(64658)) && !state.contains(StringDecoder.d(64659))) {
                        return defaultNetworkType;
                    }
                    return 20;
                }
                // The reflective result is cast to Integer, and null maps to the default. Only
                // Exception is caught below, so an Error thrown in this block is not.
                Integer networkType = (Integer) ReflectionUtils2.invokeStaticByName(StringDecoder.d(64656),
                        StringDecoder.d(64657), new Object[]{serviceState});
                return networkType != null ? networkType : defaultNetworkType;
            } catch (Exception ignored) {
            }
        }
        return defaultNetworkType;
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (!SdkVersionUtils.isAllowed(context, StringDecoder.d(13544))) {
            return null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.d(497));
        if (connectivityManager == null) {
            return null;
        }
        try {
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception ignored) {
            // The failure is printed and null is returned, the same as when the check fails or no
            // manager exists.
            ignored.printStackTrace();
        }
        return null;
    }
}
