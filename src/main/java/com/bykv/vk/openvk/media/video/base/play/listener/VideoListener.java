package com.bykv.vk.openvk.media.video.base.play.listener;

/** Hears how a play of an ad's video ends (the ad's player, component.video.VideoPlayer, tells it). */
public interface VideoListener {
    void onVideoComplete();

    void onVideoError(int what, int extra);
}
