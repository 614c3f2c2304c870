package com.brilano.sdk.core.api;

/** Told the device info the SDK collected, as a JSON string (or the reason it could not). */
public interface DeviceInfoCallback {
    void deviceInfo(String info);
}
