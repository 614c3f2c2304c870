package com.ralnevan.insight.entity;

import android.content.Context;
import android.os.Build;

import com.SigL360;
import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.util.ProcessMemoryInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** A report's header: the app, the device and the run it comes from. */
public final class Header {
    private static final String TIME = SigL360.d(7666);
    private final JSONObject json;

    Header(JSONObject json) {
        this.json = json;
    }

    public static Header create(Context context) {
        return create(System.currentTimeMillis());
    }

    /** A header with the fields known without a crash, for a report of the given time. */
    public static Header create(long time) {
        Header h = new Header(new JSONObject());
        h.put(TIME, time);
        h.fillBasic();
        return h;
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignore) {
        }
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject toJson() {
        return json;
    }

    /** The app's id, the OS and the device. */
    public void fillBasic() {
        put("aid", ApmContext.getCommonParams().getAppId());
        put("os", "Android");
        put("os_api", Build.VERSION.SDK_INT);
        put("device_model", Build.MODEL);
        put("device_brand", Build.BRAND);
    }

    /** The process and the session. */
    public void fillRuntime() {
        put("process_name", ProcessMemoryInfo.getProcessName());
        put("session_id", ApmContext.getSessionId());
    }

    /** The app's start time. */
    public void fillExtra() {
        put("app_start_time", ApmContext.getStartTime());
    }

    public static void fillCustom(Header header) {
        header.put("device_id", ApmContext.getCommonParams().getDeviceId());
    }

    public static void fillFinal(Header header) {
        header.put("header_done", true);
    }

    /** Whether a header is only the default one (no device id). */
    public static boolean isDefault(JSONObject header) {
        return header == null || header.optString("device_id", "").isEmpty();
    }

    /** Whether the monitor has started. */
    public static int getInitStatus() {
        return ApmContext.getContext() != null ? 1 : 0;
    }

    public static int getLoadStatus() {
        return getInitStatus();
    }

    public static int getDeviceState() {
        return ApmContext.getCommonParams().getDeviceId() != null ? 1 : 0;
    }

    public static int getAppState() {
        return getInitStatus();
    }
}
