package com.mbridge.msdk.foundation.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 (no line breaks) of UTF-8 text, both ways; text that does not decode gives "". */
public class CodecUtils {
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
