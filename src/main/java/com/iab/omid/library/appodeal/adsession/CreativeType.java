package com.iab.omid.library.appodeal.adsession;

/** One of the measurement library's CreativeType values. */
public enum CreativeType {
    DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO
}
