package com.belrenor.view;

import com.belrenor.stats.KeyValuePair2;

/**
 * Playback events of an ad's player host: the player view hands them to the host's forwarder
 * (adplayback.PlayerEventForwarder), which tracks them and passes each on, under the same name, to
 * the host's listener (AdPlayerHost.listener). Members are those the forwarder implements and calls.
 */
public interface MediaPlaybackCallback {
    void onVideoMute();

    void onVideoUnmute();

    void onVideoQuartile(int percent);

    void onVideoSkip(long positionMs);

    void onVideoError(KeyValuePair2 error);

    void onVideoPrepared();

    void onVideoProgress(long positionMs);

    void onVideoComplete();

    void onVideoStart();

    void onVideoClose();

    void onVideoDownloadResume();
}
