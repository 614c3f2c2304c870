package com.bytedance.sdk.openadsdk.component;

import com.bykv.vk.openvk.media.video.base.play.listener.VideoListener;

/** The listener an ad view hands to VideoPlayerController.playWithView: the player's VideoListener. */
public interface AdVideoListener extends VideoListener {
}
