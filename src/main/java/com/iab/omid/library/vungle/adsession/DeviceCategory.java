package com.iab.omid.library.vungle.adsession;

/** One of the measurement library's DeviceCategory values. */
public enum DeviceCategory {
    CTV, MOBILE, OTHER
}
