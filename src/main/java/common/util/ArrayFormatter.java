package common.util;

import java.util.Arrays;
import java.util.Objects;

public final class ArrayFormatter {
    /**
     * String.format with the first count values of args; the result is checked non-null under
     * the given name.
     */
    public static String formatArgs(Object[] args, int count, String format, String checkName) {
        return Objects.requireNonNull(String.format(format, Arrays.copyOf(args, count)), checkName);
    }
}
