package com.kwai.network.core;

import org.json.JSONObject;

/** A config or data model read from and written to JSON by the converter registered for its class. */
public abstract class JsonModel {
    /** A class with no registered converter keeps its values. */
    public void parseJson(JSONObject json) {
        JsonConverter converter = JsonCodecRegistry.codecs.get(getClass());
        if (converter != null && json != null) {
            converter.fromJson(this, json);
        }
    }

    public JSONObject toJson() {
        JsonConverter converter = JsonCodecRegistry.codecs.get(getClass());
        return converter != null ? converter.toJson(this, new JSONObject()) : new JSONObject();
    }
}
