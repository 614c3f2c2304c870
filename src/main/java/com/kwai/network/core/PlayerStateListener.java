package com.kwai.network.core;

/** Told when a playback session ends (BaseAdTask.reportEnd). */
public interface PlayerStateListener {
    void onEnd();
}
