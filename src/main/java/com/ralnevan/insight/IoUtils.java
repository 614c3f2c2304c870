package com.ralnevan.insight;

import android.util.Log;

import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.Header;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stream and log helpers of the monitor. Its log lines are kept in memory until flushLog writes them to getLogFile. */
public final class IoUtils {
    private static final StringBuilder pending = new StringBuilder();

    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Throwable ignore) {
        }
    }

    private static void keep(String line) {
        synchronized (pending) {
            pending.append(System.currentTimeMillis()).append(' ').append(line).append('\n');
        }
    }

    public static void debug(Object message) {
        if (ApmContext.isDebug()) Log.d(ApmLog.TAG, String.valueOf(message));
    }

    public static void debug(Throwable t) {
        if (ApmContext.isDebug()) Log.d(ApmLog.TAG, "", t);
    }

    public static void logDebug(String message) {
        debug(message);
        keep(message);
    }

    public static void log(Object message) {
        Log.i(ApmLog.TAG, String.valueOf(message));
        keep(String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
        keep(tag + ": " + message);
    }

    public static void log(Throwable t) {
        Log.w(ApmLog.TAG, t);
        keep(String.valueOf(t));
    }

    public static void error(Throwable t) {
        Log.e(ApmLog.TAG, "", t);
        keep(String.valueOf(t));
    }

    public static void warn(Throwable t) {
        log(t);
    }

    public static void logError(Throwable t) {
        error(t);
    }

    public static void logThrowable(Throwable t) {
        log(t);
    }

    public static void reportError(IOException e) {
        error(e);
    }

    /** The monitor's log file, in its root folder. */
    public static File getLogFile() {
        return new File(com.ralnevan.insight.util.FileUtils3.getRootFile(ApmContext.getContext()), "npth.log");
    }

    /** Appends the kept log lines to the log file. */
    public static void flushLog() {
        String text;
        synchronized (pending) {
            text = pending.toString();
            pending.setLength(0);
        }
        if (text.isEmpty()) return;
        File file = getLogFile();
        file.getParentFile().mkdirs();
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write(text);
        } catch (IOException e) {
            Log.w(ApmLog.TAG, e);
        } finally {
            closeQuietly(writer);
        }
    }

    /** Makes the monitor's root folder, so that a store or file can be opened in it. */
    public static void ensureReady() {
        com.ralnevan.insight.util.FileUtils3.getRootFile(ApmContext.getContext()).mkdirs();
    }

    public static void onTraceDumped() {
        keep("trace dumped");
    }

    /** Readable and executable by all, writable by the owner (an extracted library). */
    public static void fixFilePermissions(String path) {
        File f = new File(path);
        f.setReadable(true, false);
        f.setExecutable(true, false);
        f.setWritable(true, true);
    }

    /** Copies into target each key of source that target lacks. */
    public static void mergeJson(JSONObject target, JSONObject source) {
        if (target == null || source == null) return;
        for (Iterator<String> it = source.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!target.has(key)) {
                try {
                    target.put(key, source.opt(key));
                } catch (JSONException ignore) {
                }
            }
        }
    }

    /** The stack's lines without the blank ones and those of the monitor itself. */
    public static JSONArray filterLines(JSONArray stack) {
        JSONArray out = new JSONArray();
        if (stack == null) return out;
        for (int i = 0; i < stack.length(); i++) {
            String line = stack.optString(i);
            if (line.trim().isEmpty() || line.contains("com.ralnevan.insight.")) continue;
            out.put(line);
        }
        return out;
    }

    /** Puts the header's JSON into the entity and tags it with its type. */
    public static void attachHeader(CrashEntity entity, Header header, CrashType type) {
        entity.setHeader(header.toJson());
        entity.put("crash_type", type.name());
    }
}
