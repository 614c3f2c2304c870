/*
 * Builds a NativeAdHeader from one JSON object, filling title, subtitle and a list of values. A
 * null object yields a header with nothing assigned.
 */
package com.fyber.inneractive.sdk.response.nativead.parser;

import com.StringDecoder;
import com.fyber.inneractive.sdk.response.nativead.NativeAdHeader;
import com.fyber.inneractive.sdk.util.IoUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class NativeAdAssetParser {
    public static NativeAdHeader parseAssets(JSONObject json) {
        NativeAdHeader header = new NativeAdHeader();

        if (json == null) {
            return header;
        }

        header.title = IoUtils.optString(json, StringDecoder.decode(97));
        header.subtitle = IoUtils.optString(json, StringDecoder.decode(4652));
        JSONArray valuesJson = json.optJSONArray(StringDecoder.decode(4654));

        if (valuesJson != null && valuesJson.length() != 0) {
            for (int i = 0; i < valuesJson.length(); i++) {
                String value = valuesJson.optString(i);
                // Entries that come back empty, or that equal the decoded 2143 string, are left
                // out; the rest keep their array order.
                if (value != null && !value.isEmpty() && !value.equals(StringDecoder.decode(2143))) {
                    header.values.add(value);
                }
            }
        }
        return header;
    }
}
