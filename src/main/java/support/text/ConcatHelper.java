package support.text;

public final class ConcatHelper {
    /**
     * The parts back to back.
     */
    public static String concat(String first, Object second) {
        return new StringBuilder().append(first).append(second).toString();
    }

    public static String join(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third).toString();
    }
}
