package shared.util;

public final class SimpleUrlBuilder {
    /**
     * Four parts back to back, as one url.
     */
    public static String build(String first, Object second, String third, String fourth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).toString();
    }
}
