package com.kwai.network.core;

/** Holds the listener an image load's caller gives (ImageLoadCallback tells it the outcome). */
public final class ImageLoadResult {
    private ImageLoadResult() {
    }

    public interface Listener {
        void onSuccess();

        void onError(Exception error);
    }
}
