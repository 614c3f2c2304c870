package com.fyber.inneractive.sdk.config.global.features;

/** How a video plays; the key is the remote value that selects it. */
public enum PlaybackMode {
    AUTOPLAY("autoplay"), CLICK_TO_PLAY("click_to_play"), NONE("none");

    public final String mKey;

    PlaybackMode(String key) {
        this.mKey = key;
    }
}
