package com.kwai.network.core;

/** The render service that hears a layer's elapsed time (ViewUtils.setLayerTime looks it up on the view's host). */
public interface ProgressTracker {
    void onProgress(long time);
}
