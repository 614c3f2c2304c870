package com.iab.omid.library.unity3d.adsession;

/** One of the measurement library's ErrorType values. */
public enum ErrorType {
    GENERIC, VIDEO
}
