package outlined.text;

public final class StringBuilderAppender {
    /**
     * Appends the three parts to the builder and returns it.
     */
    public static StringBuilder appendAll(StringBuilder builder, Object a, Object b, Object c) {
        return builder.append(a).append(b).append(c);
    }
}
