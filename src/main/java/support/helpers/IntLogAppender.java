package support.helpers;

public final class IntLogAppender {
    /**
     * Appends the four parts to the builder and returns it.
     */
    public static StringBuilder append(StringBuilder builder, Object a, Object b, Object c, Object d) {
        return builder.append(a).append(b).append(c).append(d);
    }
}
