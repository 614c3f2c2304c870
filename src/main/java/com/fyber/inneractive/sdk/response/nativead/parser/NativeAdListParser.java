package com.fyber.inneractive.sdk.response.nativead.parser;

import org.json.JSONArray;

import java.util.ArrayList;

/** Reads a native ad's list of urls. */
public abstract class NativeAdListParser {
    /** The non-empty strings of the array; empty for a null array. */
    public static ArrayList parseList(JSONArray jsonArray) {
        ArrayList<String> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String value = jsonArray.optString(i);
                if (value != null && !value.isEmpty()) list.add(value);
            }
        }
        return list;
    }
}
