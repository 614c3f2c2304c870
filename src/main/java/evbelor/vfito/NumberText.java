package evbelor.vfito;

public final class NumberText {
    /**
     * The number followed by the suffix: 12 and "k" give "12k"; an empty suffix gives the digits.
     */
    public static String format(Object number, String suffix) {
        return new StringBuilder().append(number).append(suffix).toString();
    }

    public static String toText(Object number, String suffix) {
        return format(number, suffix);
    }

    public static String concat(Object number, String suffix) {
        return format(number, suffix);
    }
}
