package com.brilano.sdk.core.common.util;

import android.util.Base64;

/** Base64 coding of request bodies and texts, and the MD5 digest of a body. */
public class CommonUtil {

    public static String encodeBytes(byte[] bytes) {
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String encode(String text) {
        return text == null ? "" : encodeBytes(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static String encodeString(String text) {
        return encode(text);
    }

    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    public static String digest(String text) {
        return HexEncoder.encode(text);
    }

    public static String hash(String text) {
        return HexEncoder.encode(text);
    }

    public static String wrapString(String text) {
        return text == null ? "" : text;
    }

    public static String toAlgorithmName(String name) {
        return name == null ? "" : name.toUpperCase(java.util.Locale.US);
    }
}
