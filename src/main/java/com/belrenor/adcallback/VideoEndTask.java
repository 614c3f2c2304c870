package com.belrenor.adcallback;

/** Hands the video's end on to the slot's listener when it hears video events (AdInteractionCallback.onVideoAdPlayEnd). */
public final class VideoEndTask implements Runnable {
    public final AdInteractionCallback callback;

    public VideoEndTask(AdInteractionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.listener instanceof AdLoadListener2) {
            ((AdLoadListener2) callback.listener).onVideoAdPlayEnd();
        }
    }
}
