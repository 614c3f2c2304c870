package com.iab.omid.library.appodeal.adsession;

/** One of the measurement library's Owner values. */
public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}
