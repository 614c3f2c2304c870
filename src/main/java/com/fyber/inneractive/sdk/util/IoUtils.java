package com.fyber.inneractive.sdk.util;

import java.io.Closeable;

/** Small stream and value helpers. */
public final class IoUtils {
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** The error's class and message, or null without one. */
    public static String describeError(Throwable error) {
        return error == null ? null : error.getClass().getSimpleName() + ": " + error.getMessage();
    }

    /** The number the text holds, or the fallback when it holds none. */
    public static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** The key's value as text, or null when the key is missing or JSON null. */
    public static String optString(org.json.JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }
}
