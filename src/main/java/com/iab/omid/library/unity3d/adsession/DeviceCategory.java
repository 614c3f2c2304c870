package com.iab.omid.library.unity3d.adsession;

/** One of the measurement library's DeviceCategory values. */
public enum DeviceCategory {
    CTV, MOBILE, OTHER
}
