package strings.builders;

public final class PairBuilder {
    /**
     * Starts a builder with the two parts, for the caller to append more.
     */
    public static StringBuilder start(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
