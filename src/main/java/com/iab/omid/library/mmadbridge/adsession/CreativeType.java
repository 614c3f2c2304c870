package com.iab.omid.library.mmadbridge.adsession;

/** The kind of creative a session measures. */
public enum CreativeType {
    DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO
}
