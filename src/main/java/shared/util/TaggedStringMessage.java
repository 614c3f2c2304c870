package shared.util;

public final class TaggedStringMessage {
    /**
     * The four parts back to back.
     */
    public static String of(Object a, Object b, Object c, Object d) {
        return new StringBuilder().append(a).append(b).append(c).append(d).toString();
    }
}
