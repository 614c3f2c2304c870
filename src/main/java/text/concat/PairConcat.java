package text.concat;

public final class PairConcat {
    /**
     * The two parts back to back.
     */
    public static String join(String first, Object second) {
        return new StringBuilder().append(first).append(second).toString();
    }
}
