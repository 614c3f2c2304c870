package com.bytedance.sdk.openadsdk.component.reward.countdown;

/**
 * The reward screen's video player as its helpers see it (RewardContext.player): where the video
 * stands, in ms, and its stop (CountdownHandler stops it when a timed landing page takes over).
 * component.video.VideoPlayerController is that player.
 */
public interface RewardPlayer {
    long getCurrentPosition();

    void stopPlayback();
}
