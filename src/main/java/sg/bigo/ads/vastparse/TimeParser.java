/*
 * Static helpers that test strings against two precompiled patterns and turn clock-style or
 * integer strings into int values, returning -1 for null, malformed or unparsable input instead of
 * throwing.
 */
package sg.bigo.ads.vastparse;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.regex.Pattern;

public final class TimeParser {

    private static Pattern urlPattern = Pattern.compile(StringDecoder.decode(41742));
    private static Pattern offsetPattern = Pattern.compile(StringDecoder.decode(41743));

    public static boolean isUrl(final String s) {
        return !TextUtils.isEmpty(s) && urlPattern.matcher(s).matches();
    }

    public static boolean isOffset(final String input) {
        return !TextUtils.isEmpty(input) && offsetPattern.matcher(input).matches();
    }

    /**
     * Needs exactly three separated fields, read as hours, minutes and fractional seconds, and
     * returns milliseconds; for example fields "0", "1" and "2.5" give 0 + 60000 + 2500 = 62500.
     */
    public static int parseClock(final String s) {
        if (s == null) {
            return -1;
        }
        final String[] split = s.split(StringDecoder.decode(1126));
        if (split.length != 3) {
            return -1;
        }
        try {
            return Integer.parseInt(split[0]) * 3600000 + Integer.parseInt(split[1]) * 60000
                + (int) (Float.parseFloat(split[2]) * 1000.0f);
        } catch (NumberFormatException ex) {
            return -1;
        }
    }

    public static int parseInteger(final String s) {
        if (s == null) {
            return -1;
        }
        try {
            // Every occurrence of the decoded substring is removed before parsing, so it may
            // appear anywhere in the input.
            return Integer.parseInt(s.replace(StringDecoder.decode(588), ""));
        } catch (NumberFormatException ex) {
            return -1;
        }
    }
}
