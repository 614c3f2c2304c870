package support.strings;

public final class BuilderFactory {
    /**
     * Starts a builder with the two parts, for the caller to append more.
     */
    public static StringBuilder create(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
