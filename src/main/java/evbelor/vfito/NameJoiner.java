package evbelor.vfito;

public final class NameJoiner {
    /**
     * The two parts back to back, with no separator: "a" and ".b" give "a.b".
     */
    public static String join(String first, String second) {
        return new StringBuilder().append(first).append(second).toString();
    }

    public static String concat(String first, String second) {
        return join(first, second);
    }

    public static String append(String first, String second) {
        return join(first, second);
    }
}
