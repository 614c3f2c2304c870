package com.belrenor.model2;

import java.io.Serializable;

import org.json.JSONObject;

/** An offer's settings object, kept as its JSON text; Campaign3.toJson writes it back as it came. */
public final class SettingsBundle implements Serializable {
    public String rawJson;

    public static SettingsBundle parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        SettingsBundle bundle = new SettingsBundle();
        bundle.rawJson = json.toString();
        return bundle;
    }
}
