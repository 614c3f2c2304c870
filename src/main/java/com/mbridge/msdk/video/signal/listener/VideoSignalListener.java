package com.mbridge.msdk.video.signal.listener;

/**
 * What a video signal tells the one who set it on the signal: a campaign click (BaseVideoSignal: true in click mode 2),
 * and (VideoSignal) the page's first read of its data, the signal's release and the page's errors, which a listener
 * that has no use for them need not take.
 */
public interface VideoSignalListener {
    void onClick(boolean z);

    default void onInitSuccess() {
    }

    default void onRelease() {
    }

    default void onH5Exception(int code, String message) {
    }
}
