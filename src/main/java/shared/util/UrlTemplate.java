package shared.util;

public final class UrlTemplate {
    /**
     * Starts a url from five parts back to back, for the caller to append the rest.
     */
    public static StringBuilder builder(String first, Object second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
}
