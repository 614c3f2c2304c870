package com.ralnevan.insight.entity;

import com.ralnevan.insight.ApmContext;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashEntityUtil {
    /** Adds the app and session ids a report lacks. */
    public static void fillCommonInfo(JSONObject report) {
        try {
            if (!report.has("aid")) report.put("aid", ApmContext.getCommonParams().getAppId());
            if (!report.has("session_id")) report.put("session_id", ApmContext.getSessionId());
        } catch (JSONException ignore) {
        }
    }
}
