package com.belrenor.event;

/**
 * Hears an ad view's events by code, with the event's data. tracking.EventSink implements it;
 * a tracker hands every event it has seen on to the next one (BaseAdTracker.next).
 */
public interface AdEventListener {
    void onEvent(int code, Object data);
}
