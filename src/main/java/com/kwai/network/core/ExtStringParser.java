package com.kwai.network.core;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the app's ext text (a JSON object); null when it is not one. */
public final class ExtStringParser {
    private ExtStringParser() {
    }

    public static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            Logger4.logWarn(ExtStringParser.class.getSimpleName(), e.getMessage());
            return null;
        }
    }
}
