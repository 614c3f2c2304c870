package com.mbridge.msdk.tracker;

import org.json.JSONObject;

/** Gives an event's extras just before it is sent. */
public interface EventEnricher {
    JSONObject enrich(TrackerEvent event);
}
