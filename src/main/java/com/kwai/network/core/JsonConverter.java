package com.kwai.network.core;

import org.json.JSONObject;

/** Reads one model class from JSON and writes it back. */
public interface JsonConverter<T extends JsonModel> {
    void fromJson(T model, JSONObject json);

    JSONObject toJson(T model, JSONObject json);
}
