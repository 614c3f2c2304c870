package textutil.concat;

public final class StringConcatenator {
    /**
     * The two parts back to back.
     */
    public static String concatTwo(String first, Object second) {
        return new StringBuilder().append(first).append(second).toString();
    }
}
