package helpers.text;

public final class StringConcat {
    /**
     * Appends the two parts to the builder and returns its text.
     */
    public static String concat(String first, StringBuilder builder, Object second) {
        return builder.append(first).append(second).toString();
    }
}
