package com.mbridge.msdk.foundation.same;

import android.text.TextUtils;

import org.json.JSONObject;

/** Reads a raw report: its JSON object, or null when the text is empty or not a JSON object. */
public class ReportJsonParser {
    public static JSONObject parse(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        try {
            return new JSONObject(raw);
        } catch (Exception e) {
            return null;
        }
    }
}
