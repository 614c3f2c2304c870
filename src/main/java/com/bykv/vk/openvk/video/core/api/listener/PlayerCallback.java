package com.bykv.vk.openvk.video.core.api.listener;

/** Told when the player settings change. */
public interface PlayerCallback {
    void onEvent();
}
