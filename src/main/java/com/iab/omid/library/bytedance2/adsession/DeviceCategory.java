package com.iab.omid.library.bytedance2.adsession;

public enum DeviceCategory {
    CTV, MOBILE, OTHER
}
