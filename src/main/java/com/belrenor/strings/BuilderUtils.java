package com.belrenor.strings;

// Finishes a string built in pieces.
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static String appendAll(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }
}
