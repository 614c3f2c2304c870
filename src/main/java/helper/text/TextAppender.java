package helper.text;

public final class TextAppender {
    /**
     * The two parts back to back.
     */
    public static String concat(String first, Object second) {
        return new StringBuilder().append(first).append(second).toString();
    }
}
