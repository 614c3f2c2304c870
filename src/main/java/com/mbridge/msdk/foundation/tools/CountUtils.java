package com.mbridge.msdk.foundation.tools;

/**
 * Text helpers for the SDK's cache keys: the text a file name is hashed from.
 */
public class CountUtils {

    /** The text with its surrounding blanks removed; null becomes "". */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
