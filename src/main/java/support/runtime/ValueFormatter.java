package support.runtime;

public final class ValueFormatter {
    /**
     * The two parts back to back.
     */
    public static String format(Object first, String second) {
        return new StringBuilder().append(first).append(second).toString();
    }
}
