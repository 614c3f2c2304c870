package com.belrenor.listener;

import com.belrenor.tracking.EventSink;

/**
 * The sink after an ad page's action tracker (tracking.AdActionTracker): it hears each action
 * event before the tracker acts on it. This base drops them.
 */
public class ActionEventSink extends EventSink {
}
