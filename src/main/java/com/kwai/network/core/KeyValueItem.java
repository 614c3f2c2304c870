/*
 * Key/value pair kept together with its JSON form and an id, built either from the pair or from
 * stored JSON.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.UUID;

import org.json.JSONObject;

public class KeyValueItem {
    public String uuid;
    public String key;
    public String value;
    public JSONObject json;

    /**
     * Gets a new random UUID and builds the JSON under the same two keys the other constructor
     * reads.
     */
    public KeyValueItem(String key, String value) {
        this.uuid = UUID.randomUUID().toString();
        this.key = key;
        this.value = value;
        JSONObject json = new JSONObject();
        IoUtils.putString(json, StringDecoder.decode(30852), key);
        IoUtils.putString(json, StringDecoder.decode(30853), value);
        this.json = json;
    }

    public KeyValueItem(String uuid, JSONObject json) {
        this.uuid = uuid;
        this.json = json;
        // Missing keys default to the empty string, which isIncomplete then reports as incomplete.
        this.key = IoUtils.optStringOr(json, StringDecoder.decode(30852), "");
        this.value = IoUtils.optStringOr(json, StringDecoder.decode(30853), "");
    }

    public boolean isIncomplete() {
        return TextUtils.isEmpty(key)
                || TextUtils.isEmpty(value)
                || json == null;
    }

}
