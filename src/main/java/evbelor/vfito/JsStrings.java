package evbelor.vfito;

public final class JsStrings {
    /**
     * Appends four parts to the builder and returns its text.
     */
    public static String appendAll(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        return builder.append(first).append(second).append(third).append(fourth).toString();
    }
}
