package com.iab.omid.library.appodeal.adsession;

/** One of the measurement library's FriendlyObstructionPurpose values. */
public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER
}
