package com.belrenor.device2;

import android.text.TextUtils;

/** Turns the mediation platform's report address into the form the report task posts to. */
public final class TextConverter {
    private TextConverter() {
    }

    /** The address without surrounding blanks; "" for none. */
    public static String convert(String text) {
        return TextUtils.isEmpty(text) ? "" : text.trim();
    }
}
