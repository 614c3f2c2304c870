package com.fyber.inneractive.sdk.util;

/** A whole number read from text; value stays null when the text is not one. */
public final class SafeLongParser {
    public final Long value;

    public SafeLongParser(String text) {
        Long parsed = null;
        if (text != null) {
            try {
                parsed = Long.valueOf(text.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        this.value = parsed;
    }
}
