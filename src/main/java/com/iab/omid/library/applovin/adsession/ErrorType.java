package com.iab.omid.library.applovin.adsession;

/** One of the measurement library's ErrorType values. */
public enum ErrorType {
    GENERIC, VIDEO
}
