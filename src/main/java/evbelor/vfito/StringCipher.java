package evbelor.vfito;

public final class StringCipher {
    /**
     * Appends the two parts to the builder and returns its text: "dir", "/" and "x" give
     * "dir/x".
     */
    public static String appendAndBuild(StringBuilder builder, Object first, Object second) {
        return builder.append(first).append(second).toString();
    }

    /**
     * The three parts back to back, when the first is already text.
     */
    public static String concat(String start, Object first, Object second) {
        return appendAndBuild(new StringBuilder().append(start), first, second);
    }

    public static String concat(StringBuilder builder, Object first, Object second) {
        return appendAndBuild(builder, first, second);
    }

    public static String append(StringBuilder builder, Object first, Object second) {
        return appendAndBuild(builder, first, second);
    }

    public static String appendAll(StringBuilder builder, Object first, Object second) {
        return appendAndBuild(builder, first, second);
    }

    public static String apply(StringBuilder builder, Object first, Object second) {
        return appendAndBuild(builder, first, second);
    }

    public static String build(StringBuilder builder, Object first, Object second) {
        return appendAndBuild(builder, first, second);
    }

    public static String cipher(StringBuilder builder, Object first, Object second) {
        return appendAndBuild(builder, first, second);
    }

    public static String finishWithSuffix(StringBuilder builder, Object first, Object second) {
        return appendAndBuild(builder, first, second);
    }

    public static String join(StringBuilder builder, Object first, Object second) {
        return appendAndBuild(builder, first, second);
    }

    public static String joinPath(StringBuilder builder, Object first, Object second) {
        return appendAndBuild(builder, first, second);
    }

    public static String transform(StringBuilder builder, Object first, Object second) {
        return appendAndBuild(builder, first, second);
    }
}
