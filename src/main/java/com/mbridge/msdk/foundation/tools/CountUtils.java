package com.mbridge.msdk.foundation.tools;

/**
 * Text helpers for the SDK's cache keys: the text a file name is hashed from.
 */
public class CountUtils {

    /** The text with its surrounding blanks removed; null becomes "". */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }

    /** An url-encoded text decoded (UTF-8); the text as it is when it is not encoded. */
    public static String convert(String text) {
        try {
            return java.net.URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
