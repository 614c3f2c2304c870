package com.bytedance.sdk.openadsdk.component.reward.countdown;

/**
 * The reward screen's video player as its helpers see it (RewardContext.player): where the video
 * stands, in ms.
 */
public interface RewardPlayer {
    long getCurrentPosition();
}
