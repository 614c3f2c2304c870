package text.concat;

public final class FivePartConcat {
    /**
     * The five parts back to back.
     */
    public static String joinFive(Object a, Object b, Object c, Object d, Object e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e).toString();
    }
}
