package com.belrenor.tracking;

import org.json.JSONArray;

/** The events kept for the next ad requests: a text value and a list, both sent when set. */
public final class EventCache {
    public volatile String value;
    public volatile JSONArray entries;
}
