package com.mbridge.msdk.video.signal.impl;

import com.mbridge.msdk.video.signal.listener.VideoSignalListener;

/** The video signals' JS ad events (written from VideoSignal, the one caller). */
public class JSAdEvents {
    /**
     * The callback a signal keeps for a campaign whose cbd is -1 (VideoSignal sets it on a page's type-3 click): it
     * holds the signal and its listener. Nothing in the tree calls it further.
     */
    public static class SignalCallback {
        private final VideoSignal signal;
        private final VideoSignalListener listener;

        public SignalCallback(VideoSignal signal, VideoSignalListener listener) {
            this.signal = signal;
            this.listener = listener;
        }
    }
}
