package com.belrenor.adcallback;

/** Hears a video ad's playback: start, end and the reward. */
public interface AdLoadListener2 {
    void onVideoAdPlayStart();

    void onVideoAdPlayEnd();

    void onRewarded();
}
