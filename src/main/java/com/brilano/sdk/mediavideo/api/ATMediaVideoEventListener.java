package com.brilano.sdk.mediavideo.api;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.AdError;

/** A caller's listener for a media video (in-stream) ad: load, play progress, pause and resume, skip, click, end. */
public interface ATMediaVideoEventListener {
    void onMediaVideoAdLoaded();

    void onMediaVideoAdLoadFailed(AdError adError);

    void onMediaVideoAdClick(ATAdInfo adInfo);

    void onMediaVideoAdStart(ATAdInfo adInfo);

    void onMediaVideoAdEnd(ATAdInfo adInfo);

    void onMediaVideoAdPlayError(AdError adError, ATAdInfo adInfo);

    void onMediaVideoAdProgress(float progress, double duration);

    void onMediaVideoAdPause(ATAdInfo adInfo);

    void onMediaVideoAdResume(ATAdInfo adInfo);

    void onMediaVideoAdSkiped(ATAdInfo adInfo);

    void onMediaVideoAdTapped(ATAdInfo adInfo);
}
