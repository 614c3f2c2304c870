package com.iab.omid.library.bytedance2.adsession.media;

/** A user's interaction with the video ad. */
public enum InteractionType {
    CLICK
}
