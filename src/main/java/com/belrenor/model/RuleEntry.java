package com.belrenor.model;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** One rule of an ad unit's settings: a key and its value, as AdUnitConfig.toJson writes them. */
public final class RuleEntry {
    public final int key;
    public final int value;

    public RuleEntry(int key, int value) {
        this.key = key;
        this.value = value;
    }

    /** The rules of a settings array, read under the keys toJson writes; null when there is no array. */
    public static List parseList(JSONArray array) {
        if (array == null) return null;
        List<RuleEntry> entries = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                entries.add(new RuleEntry(item.optInt(StringDecoder.decode(745)), item.optInt(StringDecoder.decode(2793))));
            }
        }
        return entries;
    }
}
