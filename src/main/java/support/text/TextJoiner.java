package support.text;

public final class TextJoiner {
    /**
     * Appends the two parts to the builder and returns its text.
     */
    public static String join(String first, StringBuilder builder, Object second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendPairAndBuild(String first, StringBuilder builder, Object second) {
        return join(first, builder, second);
    }

    /**
     * Five parts back to back.
     */
    public static String join(Object a, Object b, Object c, Object d, Object e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e).toString();
    }
}
