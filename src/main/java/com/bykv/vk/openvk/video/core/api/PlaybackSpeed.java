package com.bykv.vk.openvk.video.core.api;

/** A playback rate, 1 being normal speed. */
public final class PlaybackSpeed {
    private final float speed;

    public PlaybackSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
