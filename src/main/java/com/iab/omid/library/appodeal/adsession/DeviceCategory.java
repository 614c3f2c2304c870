package com.iab.omid.library.appodeal.adsession;

/** One of the measurement library's DeviceCategory values. */
public enum DeviceCategory {
    CTV, MOBILE, OTHER
}
