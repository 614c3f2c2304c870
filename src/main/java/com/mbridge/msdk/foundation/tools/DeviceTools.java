package com.mbridge.msdk.foundation.tools;

/** The device values the SDK keeps for its requests: the device id and its status value, restored from storage at start. */
public class DeviceTools {
    private static volatile String deviceId = "";
    private static volatile int statusValue;

    public static String getDeviceId() {
        return deviceId;
    }

    public static void restore(String storedDeviceId) {
        deviceId = storedDeviceId == null ? "" : storedDeviceId;
    }

    public static void restore(int storedStatus) {
        statusValue = storedStatus;
    }

    public static void reset() {
        deviceId = "";
    }
}
