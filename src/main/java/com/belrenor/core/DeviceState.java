package com.belrenor.core;

import android.location.Location;

import com.belrenor.sdk.api.SDMUserDeviceInfo;

/**
 * Device facts the host may hand the SDK and the requests then carry: its own device ids, its last
 * location, a user code and id prefix, the start delay of the startup reports and the debug flag.
 * Unset facts are left out of the requests.
 */
public final class DeviceState {
    public static volatile SDMUserDeviceInfo userDeviceInfo;
    public static volatile Location lastLocation;
    public static volatile Integer code;
    public static volatile String prefix = "";
    public static volatile long startDelay;
    public static volatile boolean debugMode;
    /** The request state the SDK config request is made with. */
    public static volatile int state;

    private DeviceState() {
    }
}
