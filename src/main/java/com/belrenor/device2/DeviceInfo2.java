/*
 * Static helpers read device and runtime details and return them as strings. Each catches every
 * Throwable, so callers get an empty string or null instead of an exception. getCpuAbi and
 * getBatteryCapacity query platform APIs. callClassMethod reflectively invokes a one-argument
 * String method on a class loaded through the context's class loader. getEnvironmentFlag reports
 * whether proxy-related system properties are set.
 */
package com.belrenor.device2;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;

import com.StringDecoder;

import java.lang.reflect.Method;

public abstract class DeviceInfo2 {

    /**
     * Eighteen key names, each decoded once when the class loads; no method in this class reads
     * them.
     */
    public static final String[] keyNames = {
            StringDecoder.decode(81647), StringDecoder.decode(34593), StringDecoder.decode(19790), StringDecoder.decode(19793), StringDecoder.decode(19794), StringDecoder.decode(34594),
            StringDecoder.decode(19792), StringDecoder.decode(19791), StringDecoder.decode(34597), StringDecoder.decode(34596), StringDecoder.decode(81648), StringDecoder.decode(81649),
            StringDecoder.decode(81650), StringDecoder.decode(81651), StringDecoder.decode(81652), StringDecoder.decode(81653), StringDecoder.decode(81645), StringDecoder.decode(81646)
    };

    public static String getCpuAbi() {
        String cpuAbi = "";
        try {
            cpuAbi = Build.CPU_ABI;
            // CPU_ABI2 is used when the primary ABI is null or empty, and a null result becomes
            // "", so the method never returns null.
            if (TextUtils.isEmpty(cpuAbi)) {
                cpuAbi = Build.CPU_ABI2;
            }
            if (cpuAbi == null) {
                cpuAbi = "";
            }
        } catch (Throwable ignored) {

        }
        return cpuAbi;
    }

    public static String getBatteryCapacity(Context context) {
        try {
            // Any failure yields "" instead of propagating, such as a null context, a null
            // service, a failed cast or a property read error.
            return String.valueOf(((BatteryManager) context.getSystemService(StringDecoder.decode(64118))).getIntProperty(4));
        } catch (Throwable ignore) {
            return "";
        }
    }

    // invokes a static String method on a class loaded by name
    public static String callClassMethod(Context context, String argument) {
        if (context == null) {
            return null;
        }
        try {
            Class<?> targetClass = context.getClassLoader().loadClass(StringDecoder.decode(11476));
            Method method = targetClass.getMethod(StringDecoder.decode(8231), String.class);
            // The Class object is passed as the receiver, which only succeeds for a static method;
            // for an instance method invoke throws and null is returned.
            return (String) method.invoke(targetClass, argument);
        } catch (Throwable exception) {
            return null;
        }
    }

    public static String getEnvironmentFlag(Context context) {
        String proxyAddress;
        int proxyPort;
        try {
            proxyAddress = System.getProperty(StringDecoder.decode(492));
            String p = System.getProperty(StringDecoder.decode(493));
            // A missing port property is replaced by a decoded default before parsing; a
            // non-numeric value throws NumberFormatException, which is caught, and the method
            // returns "".
            proxyPort = Integer.parseInt(p == null ? StringDecoder.decode(6370) : p);
            // The first decoded code is returned only when the host is non-empty and the port is
            // not -1. These are the same decoded values NetworkLogTask compares channel codes
            // against.
            return (!TextUtils.isEmpty(proxyAddress) && proxyPort != -1) ? StringDecoder.decode(21) : StringDecoder.decode(1843);
        } catch (Throwable ignored) {
        }
        return "";
    }
}
