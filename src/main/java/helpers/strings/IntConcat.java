package helpers.strings;

public final class IntConcat {
    /**
     * The two parts back to back.
     */
    public static String concat(String first, int second) {
        return new StringBuilder().append(first).append(second).toString();
    }
}
