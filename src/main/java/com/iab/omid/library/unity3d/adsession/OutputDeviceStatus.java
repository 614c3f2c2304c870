package com.iab.omid.library.unity3d.adsession;

/** One of the measurement library's OutputDeviceStatus values. */
public enum OutputDeviceStatus {
    UNKNOWN, NOT_DETECTED
}
