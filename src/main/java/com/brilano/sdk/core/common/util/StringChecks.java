package com.brilano.sdk.core.common.util;

/** Plain checks on text (ScoreCalculator puts a numeric weight into its score expression as it is). */
public final class StringChecks {
    private StringChecks() {
    }

    /** Digits with at most one decimal point, and at least one digit. */
    public static boolean isNumeric(CharSequence text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        boolean digit = false;
        boolean point = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                digit = true;
            } else if (c == '.' && !point) {
                point = true;
            } else {
                return false;
            }
        }
        return digit;
    }
}
