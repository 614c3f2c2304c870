package com.kwai.network.core;

import org.json.JSONObject;

/** Hears a named event of the ad content with its data (PrefixedEventListener forwards it to an AdClickListener). */
public interface EventListener {
    void onEvent(String name, JSONObject data);
}
