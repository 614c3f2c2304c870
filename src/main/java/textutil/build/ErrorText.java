package textutil.build;

public final class ErrorText {
    /**
     * The two parts back to back.
     */
    public static String of(String first, Object second) {
        return new StringBuilder().append(first).append(second).toString();
    }
}
