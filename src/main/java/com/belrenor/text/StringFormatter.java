package com.belrenor.text;

// Finishes a StringBuilder with a value and a closing piece.
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String concat(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        return concat(builder, value, end);
    }

    public static String format(StringBuilder builder, Object value, String end) {
        return concat(builder, value, end);
    }

    public static String finishWithString(StringBuilder builder, Object value, String end) {
        return concat(builder, value, end);
    }
}
