package com.ralnevan.insight.entity;

import com.SigL360;
import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.InstanceKeys;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The shapes of what the monitor sends: its settings request, a crash's extras, and the log parts of reports. */
public final class EntityConfig {
    private static final List<String> CONFIG_KEYS = Arrays.asList("crash", "anr", "ensure");

    /** Hears a report with its logs attached, ready to send. */
    public interface Callback {
        void onLog(JSONObject crashLog);
    }

    /** Hears an ANR report when it is complete. */
    public interface Listener {
        void onReady(JSONObject eventInfo);
    }

    /** The settings request: the app, the device and the kinds of settings asked for. */
    public static JSONObject create() {
        JSONObject json = new JSONObject();
        try {
            json.put("aid", ApmContext.getCommonParams().getAppId());
            json.put("device_id", ApmContext.getCommonParams().getDeviceId());
            json.put("keys", new JSONArray(CONFIG_KEYS));
        } catch (JSONException ignore) {
        }
        return json;
    }

    public static int getConfigCount() {
        return CONFIG_KEYS.size();
    }

    public static List<String> getConfigKeys() {
        return CONFIG_KEYS;
    }

    /** The settings key of an instance: the default instance's is null. */
    public static Object getConfig(Object key) {
        return key == InstanceKeys.getDefault() ? null : key;
    }

    /** A crash's extras: its thread, its throwable's class and where it is written. */
    public static JSONArray create(Throwable throwable, Thread thread, File logFile) {
        return new JSONArray().put(thread == null ? "" : thread.getName())
                .put(throwable.getClass().getName())
                .put(logFile == null ? "" : logFile.getAbsolutePath());
    }

    /** What an ensure report says about the object it came from. */
    public static JSONObject describe(Object target, Throwable throwable, StackTraceElement[] frames) {
        JSONObject json = new JSONObject();
        try {
            json.put("class", target instanceof Class ? ((Class<?>) target).getName() : target.getClass().getName());
            json.put("message", throwable == null ? null : throwable.getMessage());
            json.put("frames", frames == null ? 0 : frames.length);
        } catch (JSONException ignore) {
        }
        return json;
    }

    /** The log file kept in a crash folder. */
    public static File getLogFile(File crashDir) {
        return new File(crashDir, SigL360.d(90988));
    }

    /** Splits an ANR's trace text into one stack a thread (blocks separated by blank lines). */
    public static JSONArray parseStacks(String logLines) {
        JSONArray stacks = new JSONArray();
        if (logLines == null) return stacks;
        for (String block : logLines.split("\n\\s*\n")) {
            if (!block.trim().isEmpty()) stacks.put(block.trim());
        }
        return stacks;
    }

    /** Completes an ANR report with its stacks and hands it on. */
    public static void process(JSONObject eventInfo, JSONArray stacks, Listener listener) {
        try {
            eventInfo.put(SigL360.d(88092) + "_stacks", stacks);
        } catch (JSONException ignore) {
        }
        listener.onReady(eventInfo);
    }

    /** The logs of a crash's thread, tagged, with the logs kept for its time. */
    public static JSONArray mergeLogs(String key, String tag, JSONArray logs) {
        JSONArray merged = new JSONArray();
        if (key != null) merged.put(tag == null ? key : tag + ": " + key);
        if (logs != null) {
            for (int i = 0; i < logs.length(); i++) merged.put(logs.opt(i));
        }
        return merged;
    }

    /** Attaches logs to a report and hands it on to be sent. */
    public static void attachLogs(JSONObject report, JSONArray logs, Callback callback) {
        try {
            report.put("logcat", logs);
        } catch (JSONException ignore) {
        }
        callback.onLog(report);
    }
}
