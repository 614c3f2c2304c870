package shared.util;

public final class IndexedMessage {
    /**
     * Starts a builder with the five parts, for the caller to append more.
     */
    public static StringBuilder start(Object a, Object b, Object c, Object d, Object e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
