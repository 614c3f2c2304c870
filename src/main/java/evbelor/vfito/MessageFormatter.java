package evbelor.vfito;

public final class MessageFormatter {
    /**
     * Text, value, text back to back: "host ", "a.b" and " failed" give "host a.b failed".
     */
    public static String concat(Object first, Object value, Object last) {
        return new StringBuilder().append(first).append(value).append(last).toString();
    }

    public static String join(Object first, Object value, Object last) {
        return concat(first, value, last);
    }

    public static String format(Object first, Object value, Object last) {
        return concat(first, value, last);
    }

    public static String jsonFormat(Object first, Object value, Object last) {
        return concat(first, value, last);
    }
}
