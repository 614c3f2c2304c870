package shared.util;

import java.util.Arrays;
import java.util.Objects;

public final class FormatUtil {
    /**
     * String.format with the first count values of args; the result is checked non-null under
     * the given name.
     */
    public static String format(Object[] args, int count, String format, String checkName) {
        return Objects.requireNonNull(String.format(format, Arrays.copyOf(args, count)), checkName);
    }
}
