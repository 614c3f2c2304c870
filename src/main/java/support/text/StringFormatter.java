package support.text;

import java.util.Locale;
import java.util.Objects;

public final class StringFormatter {
    /**
     * String.format of the one argument in the given locale; the result is checked non-null
     * under the given name. The second locale is not read.
     */
    public static String format(Locale locale, String format, Object arg, Locale unused, String checkName) {
        return Objects.requireNonNull(String.format(locale, format, arg), checkName);
    }
}
