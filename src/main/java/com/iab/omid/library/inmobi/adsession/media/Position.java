package com.iab.omid.library.inmobi.adsession.media;

/** Where a video ad plays relative to the content. */
public enum Position {
    PREROLL, MIDROLL, POSTROLL, STANDALONE
}
