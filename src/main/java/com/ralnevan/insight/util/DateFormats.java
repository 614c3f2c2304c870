/*
 * Lazily builds one SimpleDateFormat from a pattern returned by SigL360.d and the default locale,
 * caches it, and returns that same instance on later calls.
 */
package com.ralnevan.insight.util;

import com.SigL360;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    private static DateFormat dateFormat;

    public static DateFormat getDateFormat() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(SigL360.d(7641), Locale.getDefault());
        }
        return dateFormat;
    }
}
