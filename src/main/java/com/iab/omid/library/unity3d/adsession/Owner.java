package com.iab.omid.library.unity3d.adsession;

/** One of the measurement library's Owner values. */
public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}
