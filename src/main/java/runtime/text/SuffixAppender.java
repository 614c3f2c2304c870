package runtime.text;

public final class SuffixAppender {
    /**
     * Appends the text from index start on to the builder and returns its text.
     */
    public static String appendFrom(String text, int start, StringBuilder builder) {
        return builder.append(text.substring(start)).toString();
    }
}
