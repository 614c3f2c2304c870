package com.belrenor.ad2;

import com.StringDecoder;

import org.json.JSONObject;

/** The config's targeting block: its mode (1 when the block leaves it out). */
public final class TargetingConfig {
    public int mode = 1;

    /** Null when the config has no targeting block. */
    public static TargetingConfig fromJson(JSONObject json) {
        if (json == null) return null;
        TargetingConfig config = new TargetingConfig();
        config.mode = json.optInt(StringDecoder.decode(87086), 1);
        return config;
    }
}
