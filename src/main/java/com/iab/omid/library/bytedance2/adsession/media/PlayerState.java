package com.iab.omid.library.bytedance2.adsession.media;

/** The video player's size state. */
public enum PlayerState {
    NORMAL, FULLSCREEN
}
