package com.iab.omid.library.mmadbridge.adsession;

/** Which side sends a session's events. */
public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}
