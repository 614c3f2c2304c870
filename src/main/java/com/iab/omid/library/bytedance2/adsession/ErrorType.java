package com.iab.omid.library.bytedance2.adsession;

public enum ErrorType {
    GENERIC, VIDEO
}
