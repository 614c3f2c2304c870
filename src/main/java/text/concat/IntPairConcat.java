package text.concat;

public final class IntPairConcat {
    /**
     * The four parts back to back.
     */
    public static String joinWithInts(Object a, Object b, Object c, Object d) {
        return new StringBuilder().append(a).append(b).append(c).append(d).toString();
    }
}
