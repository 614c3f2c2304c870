package helpers.text;

public final class UrlTrimmer {
    /**
     * Appends the url from index start on to the builder and returns its text.
     */
    public static String trimAndAppend(String url, int start, StringBuilder builder) {
        return builder.append(url.substring(start)).toString();
    }
}
