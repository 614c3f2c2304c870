package evbelor.vfito;

public final class LogFormatter {
    /**
     * Four parts back to back: "code=", 3, ", msg=" and "x" give "code=3, msg=x".
     */
    public static String concat(Object first, Object second, Object third, Object fourth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).toString();
    }

    public static String join(Object first, Object second, Object third, Object fourth) {
        return concat(first, second, third, fourth);
    }

    public static String format(Object first, Object second, Object third, Object fourth) {
        return concat(first, second, third, fourth);
    }
}
