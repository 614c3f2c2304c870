package com.kwai.network.core;

/**
 * The render service that receives a view's track events (TrackDispatcher; AdVideoPresenter looks
 * it up by type for its dispatcher). Written from those callers.
 */
public interface TrackListener {
    void onTrack(int status, Object holder, TrackEvent event);
}
