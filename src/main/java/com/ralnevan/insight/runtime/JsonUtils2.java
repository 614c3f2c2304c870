package com.ralnevan.insight.runtime;

import android.content.Context;

import com.ralnevan.insight.util.ProcessMemoryInfo;
import com.ralnevan.insight.util.StackTraces;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils2 {

    public static JSONArray createArray(String value) {
        return new JSONArray().put(value);
    }

    public static JSONArray buildArray(String value) {
        return createArray(value);
    }

    /** The app's memory at this moment. */
    public static JSONObject collect(Context context) {
        JSONObject json = new JSONObject();
        ProcessMemoryInfo.collectMemoryInfo(context, json);
        return json;
    }

    /** The stacks of all threads but the current one, by thread name. */
    public static JSONArray getThreadsJson(Context context) {
        JSONObject stacks = StackTraces.threadStacksJson(Thread.currentThread().getName());
        return stacks == null ? new JSONArray() : new JSONArray().put(stacks);
    }
}
