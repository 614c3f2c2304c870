package com.iab.omid.library.appodeal.adsession;

/** One of the measurement library's OutputDeviceStatus values. */
public enum OutputDeviceStatus {
    UNKNOWN, NOT_DETECTED
}
