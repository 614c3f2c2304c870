package com.ralnevan.insight;

import org.json.JSONArray;
import org.json.JSONObject;

/** The crash signals of this run: when reports were last uploaded. */
public final class AcSignals {
    static volatile long lastUpload;

    public static void onUploaded() {
        lastUpload = System.currentTimeMillis();
    }

    /** Whether the report's array under key is present and not empty. */
    public static boolean checkArray(JSONObject report, String key) {
        JSONArray array = report == null ? null : report.optJSONArray(key);
        return array != null && array.length() > 0;
    }

    public static void clear() {
        lastUpload = 0L;
    }
}
