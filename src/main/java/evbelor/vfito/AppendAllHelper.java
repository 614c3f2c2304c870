package evbelor.vfito;

public final class AppendAllHelper {
    /**
     * Appends value, text, value, text to the builder and returns it.
     */
    public static StringBuilder appendAll(StringBuilder builder, Object first, String second, Object third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth);
    }
}
