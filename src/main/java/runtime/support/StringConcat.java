package runtime.support;

public final class StringConcat {
    /**
     * Text, value, text back to back.
     */
    public static String concat(String first, Object value, String last) {
        return new StringBuilder().append(first).append(value).append(last).toString();
    }
}
