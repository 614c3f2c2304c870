package com.ironsource.adqualitysdk.sdk.strings;

import org.json.JSONObject;

/** Answers a report's request for a named JSON section. */
public interface JsonProvider {
    JSONObject getJson(String key, JSONObject object);
}
