package shared.text;

public final class TextJoin {
    /**
     * Appends the three parts and returns the builder's text.
     */
    public static String join(StringBuilder builder, Object a, Object b, Object c) {
        return builder.append(a).append(b).append(c).toString();
    }
}
