package com.brilano.sdk.core.common.config2;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * An own ad's event callbacks as PlacementParser reads them: the entry's callback field holds a
 * JSON object as text (the same field a sibling SDK's parser reads as its tracking URL set). Kept
 * as parsed; empty when the text is absent or malformed.
 */
public final class Callback {
    private final JSONObject urls;

    private Callback(JSONObject urls) {
        this.urls = urls;
    }

    public static Callback parseType(String text) {
        JSONObject urls = new JSONObject();
        if (!TextUtils.isEmpty(text)) {
            try {
                urls = new JSONObject(text);
            } catch (Throwable ignored) {
            }
        }
        return new Callback(urls);
    }
}
