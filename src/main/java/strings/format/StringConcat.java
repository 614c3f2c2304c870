package strings.format;

public final class StringConcat {
    /**
     * The five parts back to back.
     */
    public static String concat(Object a, Object b, Object c, Object d, Object e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e).toString();
    }
}
