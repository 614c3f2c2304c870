package com.belrenor.model2;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * An offer's version object, kept as the JSON text it came in (raw); value is the text that
 * NativeAdRenderer clears once the offer is shown.
 */
public final class VersionInfo2 implements Serializable {
    public String raw;
    public String value;

    /** Returns null for empty text. */
    public static VersionInfo2 fromString(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        VersionInfo2 info = new VersionInfo2();
        info.raw = text;
        return info;
    }
}
