package com.belrenor.callback;

/** Told when an ad's page may be shown and when it closes, to pass each on to the page (jsbridge2.FeedBackBridge). */
public interface BridgeEventListener {
    void notifyReady();

    void close();
}
