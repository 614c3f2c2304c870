package com.iab.omid.library.mmadbridge.adsession.media;

/** Where a video ad plays against the content. */
public enum Position {
    PREROLL, MIDROLL, POSTROLL, STANDALONE
}
