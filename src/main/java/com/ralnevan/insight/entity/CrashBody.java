package com.ralnevan.insight.entity;


import org.json.JSONObject;

public final class CrashBody {
    /** Makes sure a report body has its filter and custom groups. */
    public static void prepare(JSONObject body) {
        try {
            if (body.optJSONObject(CrashEntity.FILTERS) == null) body.put(CrashEntity.FILTERS, new JSONObject());
            if (body.optJSONObject(CrashEntity.CUSTOM) == null) body.put(CrashEntity.CUSTOM, new JSONObject());
        } catch (Exception ignore) {
        }
    }
}
