package com.belrenor.device2;

import android.text.TextUtils;

import com.belrenor.deviceinfo2.StringHasher;

import java.util.concurrent.ConcurrentHashMap;

// Hex digests of text, for cache file names, keys and signatures.
public final class EncodeUtils {
    private static final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    private EncodeUtils() {
    }

    public static String encode(String text) {
        return TextUtils.isEmpty(text) ? "" : StringHasher.hashString(text);
    }

    public static String hash(String text) {
        return encode(text);
    }

    public static String digest(String text) {
        return encode(text);
    }

    public static String toFileName(String text) {
        return encode(text);
    }

    // The same text always gives the same name, computed once.
    public static String getCachedHash(String text) {
        if (TextUtils.isEmpty(text)) return "";
        String hash = cache.get(text);
        if (hash == null) {
            hash = encode(text);
            cache.put(text, hash);
        }
        return hash;
    }
}
