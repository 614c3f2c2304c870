package com.ralnevan.insight.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.SigL360;
import com.ralnevan.insight.util.FileUtils3;
import com.ralnevan.insight.util.StackTraces;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recorded event as JSON: its fields, its header, its filter fields (by which reports are told apart), and its
 * custom fields and data.
 */
public class CrashEntity {
    static final String HEADER = SigL360.d(699);
    static final String FILTERS = SigL360.d(7430);
    static final String CUSTOM = SigL360.d(6221);
    static final String CUSTOM_DATA = SigL360.d(34558);

    protected final JSONObject json;
    private Header header;

    public CrashEntity() {
        this(new JSONObject());
    }

    public CrashEntity(JSONObject json) {
        this.json = json;
    }

    /** An event for a throwable at a time: its stack and the time. */
    public static CrashEntity create(long time, Context context, Throwable throwable) {
        CrashEntity entity = new CrashEntity();
        entity.put(SigL360.d(7666), time);
        entity.put(SigL360.d(184), StackTraces.toStackString(throwable));
        return entity;
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject toJson() {
        return json;
    }

    public JSONObject getData() {
        return json;
    }

    public CrashEntity put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignore) {
        }
        return this;
    }

    public CrashEntity put(String key, long value) {
        return put(key, (Object) value);
    }

    public CrashEntity put(String key, int value) {
        return put(key, (Object) value);
    }

    public CrashEntity put(String key, boolean value) {
        return put(key, (Object) value);
    }

    public void putAll(JSONObject other) {
        for (Iterator<String> it = other.keys(); it.hasNext(); ) {
            String key = it.next();
            put(key, other.opt(key));
        }
    }

    public void putFilter(String key, String value) {
        putNested(json, FILTERS, key, value);
    }

    public void putCustom(String key, String value) {
        putNested(json, CUSTOM, key, value);
    }

    public void putExtra(String key, String value) {
        putNested(json, CUSTOM_DATA, key, value);
    }

    public void setHeader(JSONObject headerJson) {
        this.header = null;
        put(HEADER, headerJson);
    }

    public void setHeader(Header header) {
        this.header = header;
        put(HEADER, header.getJson());
    }

    public Header getHeader() {
        if (header == null) {
            JSONObject h = json.optJSONObject(HEADER);
            header = new Header(h != null ? h : new JSONObject());
            if (h == null) put(HEADER, header.getJson());
        }
        return header;
    }

    /** The event's sequence number in this run. */
    public int getSequence() {
        return json.optInt(SigL360.d(75145), 0);
    }

    /** Puts value under key into the object that json holds under group, making it if absent. */
    public static void putNested(JSONObject json, String group, String key, Object value) {
        try {
            JSONObject inner = json.optJSONObject(group);
            if (inner == null) {
                inner = new JSONObject();
                json.put(group, inner);
            }
            inner.put(key, value);
        } catch (JSONException ignore) {
        }
    }

    public static void putAll(JSONObject json, Map<? extends String, ? extends String> map) {
        if (map == null) return;
        for (Map.Entry<? extends String, ? extends String> e : map.entrySet()) {
            try {
                json.put(e.getKey(), e.getValue());
            } catch (JSONException ignore) {
            }
        }
    }

    /** Adds the storage figures, under the report's storage key. */
    public static void addStorageInfo(JSONObject report, JSONObject storage) {
        try {
            report.put(SigL360.d(24486), storage);
        } catch (JSONException ignore) {
        }
    }

    private static boolean hasMarker(String process, String name) {
        return new java.io.File(FileUtils3.getProcessDir(null, process), name).exists();
    }

    public static boolean hasCrashInfo(String process) {
        return hasMarker(process, "crash");
    }

    public static boolean hasLaunchInfo(String process) {
        return hasMarker(process, "launch");
    }

    public static boolean hasAliveInfo(String process) {
        return FileUtils3.getProcessFlagFile(process).exists();
    }

    private static SharedPreferences limits(Context context) {
        return context.getSharedPreferences("npth_limit", Context.MODE_PRIVATE);
    }

    /** The upload limiter's state: 0 open, 1 limited. */
    public static int getStatus(Context context) {
        return getCount(context) >= getLimit(context) ? 1 : 0;
    }

    /** Reports allowed a day. */
    public static int getLimit(Context context) {
        return limits(context).getInt("limit", 50);
    }

    /** Reports sent today. */
    public static int getCount(Context context) {
        SharedPreferences p = limits(context);
        return p.getLong("day", 0L) == System.currentTimeMillis() / 86400000L ? p.getInt("count", 0) : 0;
    }
}
