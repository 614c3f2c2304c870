package com.belrenor.view;

import com.belrenor.stats.KeyValuePair2;

/**
 * Events of a simple player view as adview.PlayerMediaCallback takes them and the player view's
 * event handler (adview.PlayerEventHandler: onVideoDownloadResume, onPositionChanged) calls them.
 * A shape of its own, not MediaPlaybackCallback's onVideo* members.
 */
public interface PlayerViewCallback {
    void onStart();

    void onPause();

    void onResume();

    void onClick();

    void onComplete();

    void onProgress(long progress);

    void onPositionChanged(long position);

    void onStateChanged(int playerState);

    void onError(KeyValuePair2 error);

    void onVideoDownloadResume();

    void onPrepared();
}
