package com.iab.omid.library.toponad.adsession.media;

/** Where a video ad plays relative to the content. */
public enum Position {
    PREROLL, MIDROLL, POSTROLL, STANDALONE
}
