package strings.concat;

public final class LongFormat {
    /**
     * The two parts back to back.
     */
    public static String format(long first, String second) {
        return new StringBuilder().append(first).append(second).toString();
    }
}
