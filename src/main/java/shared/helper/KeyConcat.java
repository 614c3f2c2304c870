package shared.helper;

public final class KeyConcat {
    /**
     * The two parts back to back.
     */
    public static String concat(String first, Object second) {
        return new StringBuilder().append(first).append(second).toString();
    }
}
