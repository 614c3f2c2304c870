package support.helpers;

public final class TextLogAppender {
    /**
     * Appends the three parts to the builder and returns it.
     */
    public static StringBuilder append(StringBuilder builder, Object a, Object b, Object c) {
        return builder.append(a).append(b).append(c);
    }
}
