package com.belrenor.tracking;

import com.belrenor.event.AdEventListener;

/**
 * Hears a view's events by code, with the event's data (a JSON object or its text). This base
 * drops every event; the handlers that extend it (webbridge2.VideoEventHandler and
 * JSVideoEventHandler, the trackers) act on the codes they know.
 */
public class EventSink implements AdEventListener {
    @Override
    public void onEvent(int code, Object data) {
    }
}
