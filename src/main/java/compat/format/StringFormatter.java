package compat.format;

import java.util.Arrays;
import java.util.Objects;

public final class StringFormatter {
    /**
     * String.format with the first count values of args: "%02d:%02d" with (1, 5) and 2 gives
     * "01:05". The result is checked non-null under the given name.
     */
    public static String format(Object[] args, int count, String format, String checkName) {
        return Objects.requireNonNull(String.format(format, Arrays.copyOf(args, count)), checkName);
    }
}
