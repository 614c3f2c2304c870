package compat.lang;

public final class ArrayJoiner {
    /**
     * The elements with the delimiter between them.
     */
    public static String join(CharSequence delimiter, CharSequence[] elements) {
        return String.join(delimiter, elements);
    }
}
