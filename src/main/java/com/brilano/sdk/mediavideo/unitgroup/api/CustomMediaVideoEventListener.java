package com.brilano.sdk.mediavideo.unitgroup.api;

/** What a media video adapter tells of its ad's playback (MediaVideoEventRelay hands it to the app). */
public interface CustomMediaVideoEventListener {
    void onMediaVideoAdStart();

    void onMediaVideoAdProgress(float videoProgress, double videoLength);

    void onMediaVideoAdPause();

    void onMediaVideoAdResume();

    void onMediaVideoAdClick();

    void onMediaVideoAdTapped();

    void onMediaVideoAdSkiped();

    void onMediaVideoAdPlayError(String code, String message);

    void onMediaVideoAdEnd();

    void onMediaVideoAllAdEnd();
}
