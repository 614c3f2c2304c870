package com.iab.omid.library.appodeal.adsession;

/** One of the measurement library's ErrorType values. */
public enum ErrorType {
    GENERIC, VIDEO
}
