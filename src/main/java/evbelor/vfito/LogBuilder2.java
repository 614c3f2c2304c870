package evbelor.vfito;

public final class LogBuilder2 {
    /**
     * Starts a builder with the two parts, for the caller to append more.
     */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder start(String first, String second) {
        return newBuilder(first, second);
    }

    public static StringBuilder builderOf(String first, String second) {
        return newBuilder(first, second);
    }

    public static StringBuilder startLog(String first, String second) {
        return newBuilder(first, second);
    }

    /**
     * The two parts back to back, as a String.
     */
    public static String concat(String first, String second) {
        return newBuilder(first, second).toString();
    }

    public static StringBuilder join(String first, String second) {
        return newBuilder(first, second);
    }
}
