package com.dorvalor.plugin.mm.info;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class BytesEncoder {

    /** The text's UTF-8 bytes in Base64, on one line. */
    public static String encode(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
