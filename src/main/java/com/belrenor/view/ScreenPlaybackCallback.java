package com.belrenor.view;

import com.belrenor.stats.KeyValuePair2;

/**
 * Playback events as the screen ad view takes them (adview.ScreenEventListener). A shape of its own:
 * it shares the onVideo* names with MediaPlaybackCallback but not its members (prepared carries the
 * duration; load start, pause, resume, buffering and click instead of mute, quartile, skip and close),
 * so it is not that type.
 */
public interface ScreenPlaybackCallback {
    void onVideoDownloadResume();

    void onVideoBufferingUpdate(int percent);

    void onVideoPrepared(long duration);

    void onVideoError(KeyValuePair2 error);

    void onVideoLoadStart();

    void onVideoPause();

    void onVideoProgress(long progress);

    void onVideoComplete();

    void onVideoStart();

    void onVideoResume();

    void onVideoClicked();
}
