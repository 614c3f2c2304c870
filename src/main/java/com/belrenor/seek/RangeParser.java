/*
 * Extracts two decimal integers from a string using a regex decoded once into a static Pattern.
 * The results go into mutable start and end fields, which stay at -1 until a parse is accepted.
 */
package com.belrenor.seek;

import com.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RangeParser {
    public static final Pattern rangePattern = Pattern.compile(StringDecoder.decode(20401));
    public int start = -1;
    public int end = -1;

    /**
     * Groups 1 and 2 are parsed as decimal. start and end change only when this returns true.
     */
    public boolean parse(String contentRangeValue) {
        Matcher matcher = rangePattern.matcher(contentRangeValue);
        // Only the first match is used.
        if (matcher.find()) {
            try {
                int _start = Integer.parseInt(matcher.group(1));
                int _end = Integer.parseInt(matcher.group(2));
                // A pair of zeros is rejected; for example, "0" and "0" return false, while "0"
                // and "99" succeed. Numbers beyond int range end in the caught
                // NumberFormatException, which also returns false.
                if (_start > 0 || _end > 0) {
                    start = _start;
                    end = _end;
                    return true;
                }
            } catch (NumberFormatException e) {
            }
        }
        return false;
    }
}
