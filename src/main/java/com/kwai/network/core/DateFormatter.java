/*
 * Formats epoch-millisecond times with one shared SimpleDateFormat built from a string-table
 * pattern. Zero or negative times yield a fixed string-table text instead.
 */
package com.kwai.network.core;

import com.StringTable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    public static SimpleDateFormat formatter = new SimpleDateFormat(StringTable.get(7641));

    public static String formatTime(long time) {
        return (time <= 0) ? StringTable.get(1094) : formatter.format(new Date(time));
    }
}
