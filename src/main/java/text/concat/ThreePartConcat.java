package text.concat;

public final class ThreePartConcat {
    /**
     * Text, value, text back to back.
     */
    public static String joinThree(String first, Object value, String last) {
        return new StringBuilder().append(first).append(value).append(last).toString();
    }
}
