package com.mbridge.msdk.config.component.midi.monitor;

/** Told by FileReadyWaiter when the awaited file is ready (with its cached path) or the wait failed. */
public interface FileReadyListener {
    void onReady(String cachedPath);

    void onError(String message);
}
