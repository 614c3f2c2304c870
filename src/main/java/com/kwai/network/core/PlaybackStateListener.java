package com.kwai.network.core;

/** Hears a video's playback state; MediaPlayerWrapper reports a completion as state 4. */
public interface PlaybackStateListener {
    void onStateChanged(int state);
}
