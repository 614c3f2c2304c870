/*
 * A plain holder of two strings, a key and a value, built from a JSON object.
 */
package com.mbridge.msdk.videocommon.entity;

import com.StringDecoder;

import org.json.JSONObject;

public class StringPair {
    private String key;
    private String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns null only for a null object; absent fields read as empty strings through optString,
     * so any non-null object yields a pair.
     */
    public static StringPair fromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        try {
            String key = jsonObject.optString(StringDecoder.d(5021));
            String value = jsonObject.optString(StringDecoder.d(4869));
            return new StringPair(key, value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
