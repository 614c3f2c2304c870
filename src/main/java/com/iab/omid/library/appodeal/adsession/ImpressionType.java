package com.iab.omid.library.appodeal.adsession;

/** One of the measurement library's ImpressionType values. */
public enum ImpressionType {
    DEFINED_BY_JAVASCRIPT, UNSPECIFIED, LOADED, BEGIN_TO_RENDER, ONE_PIXEL, VIEWABLE, AUDIBLE, OTHER
}
