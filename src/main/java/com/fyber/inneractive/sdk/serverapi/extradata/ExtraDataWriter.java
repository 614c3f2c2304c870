package com.fyber.inneractive.sdk.serverapi.extradata;

import org.json.JSONException;

/** Writes extra data entries into a target of its own kind. */
public interface ExtraDataWriter {
    void addEntry(String key, String value, Object target) throws JSONException;

    boolean isEmpty(Object target);
}
