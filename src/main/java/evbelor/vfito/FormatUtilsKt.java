package evbelor.vfito;

public final class FormatUtilsKt {
    /**
     * Text, value, text back to back: "in ", 5 and "s" give "in 5s".
     */
    public static String concat(String first, Object value, String last) {
        return new StringBuilder().append(first).append(value).append(last).toString();
    }

    public static String format(String first, Object value, String last) {
        return concat(first, value, last);
    }
}
