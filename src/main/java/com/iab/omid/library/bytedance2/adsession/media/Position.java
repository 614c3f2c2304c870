package com.iab.omid.library.bytedance2.adsession.media;

/** Where the video plays relative to the content. */
public enum Position {
    STANDALONE
}
