package helper.text;

public final class TextConcat {
    /**
     * Starts a builder with the two parts, for the caller to append more.
     */
    public static StringBuilder builder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
