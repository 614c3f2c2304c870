package com.bytedance.adsdk.ugeno.util;

/**
 * Reads a template attribute's text as a number or a flag, with the caller's fallback when the text
 * is missing or not one.
 */
public final class ParseUtils {

    public static int parseInt(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Float.parseFloat(value.trim());
            } catch (NumberFormatException ignored) {
                return fallback;
            }
        }
    }

    public static float parseFloat(String value, float fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static boolean parseBoolean(String value, boolean fallback) {
        if (value == null) {
            return fallback;
        }
        String text = value.trim();
        if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
            return false;
        }
        return fallback;
    }

    /** The text as a JSON array, or the fallback when it is missing or not one. */
    public static org.json.JSONArray parseJsonArray(String value, org.json.JSONArray fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return new org.json.JSONArray(value);
        } catch (org.json.JSONException e) {
            return fallback;
        }
    }
}
