package com.iab.omid.library.bytedance2.adsession;

public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}
