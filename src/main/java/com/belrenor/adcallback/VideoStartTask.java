package com.belrenor.adcallback;

/** Hands the video's start on to the slot's listener when it hears video events (AdInteractionCallback.onVideoAdPlayStart). */
public final class VideoStartTask implements Runnable {
    public final AdInteractionCallback callback;

    public VideoStartTask(AdInteractionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.listener instanceof AdLoadListener2) {
            ((AdLoadListener2) callback.listener).onVideoAdPlayStart();
        }
    }
}
