package com.iab.omid.library.vungle.adsession;

/** One of the measurement library's ErrorType values. */
public enum ErrorType {
    GENERIC, VIDEO
}
