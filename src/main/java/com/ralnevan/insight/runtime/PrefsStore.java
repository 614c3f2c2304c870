package com.ralnevan.insight.runtime;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnevan.insight.ApmContext;

import org.json.JSONArray;

/** The monitor's small stored values: the device's id, and log lines kept by time. */
public final class PrefsStore {
    private static final PrefsStore INSTANCE = new PrefsStore();

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ApmContext.getContext().getSharedPreferences("npth_store", Context.MODE_PRIVATE);
    }

    public String getDeviceUuid() {
        return prefs().getString("device_uuid", null);
    }

    public void saveDeviceUuid(String uuid) {
        prefs().edit().putString("device_uuid", uuid).apply();
    }

    /** The log lines kept for the minute of the given time. */
    public JSONArray getLogs(long time) {
        try {
            return new JSONArray(prefs().getString("logs_" + time / 60000L, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
