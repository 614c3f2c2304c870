package com.belrenor.layout2;

/**
 * Receives the ad events that a layout feature raises (an interaction type and its value, e.g. a
 * twist of the device gives 19 with 50); the host that shows the ad hands it in.
 */
public interface AdCallback {
    void onEvent(int eventType, int value);
}
