package strutil.concat;

public final class StringConcat {
    /**
     * The four parts back to back.
     */
    public static String concat(Object a, Object b, Object c, Object d) {
        return new StringBuilder().append(a).append(b).append(c).append(d).toString();
    }
}
