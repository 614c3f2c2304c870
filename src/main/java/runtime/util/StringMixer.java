package runtime.util;

public final class StringMixer {
    /**
     * Appends the two parts to the builder and returns its text.
     */
    public static String mix(String first, StringBuilder builder, Object second) {
        return builder.append(first).append(second).toString();
    }
}
