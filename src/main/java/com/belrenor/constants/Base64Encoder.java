package com.belrenor.constants;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

// Base64 of UTF-8 text, one line; a bad or empty input gives "".
public final class Base64Encoder {
    private Base64Encoder() {
    }

    public static String encode(String text) {
        if (TextUtils.isEmpty(text)) return "";
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        if (TextUtils.isEmpty(text)) return "";
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
