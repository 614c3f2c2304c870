/*
 * Builds strings by joining parts in order, using a fresh StringBuilder for each call.
 */
package evbelor.vfito;

public final class StringConcat {
    /**
     * The parts back to back: "0" and 5 give "05".
     */
    public static String concat(String first, Object second) {
        return new StringBuilder().append(first).append(second).toString();
    }

    /**
     * The three parts are joined in order: "a", "b", "c" gives "abc".
     */
    public static String concat(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third).toString();
    }

    /**
     * Two Strings resolve to concat(String, Object), the only two-argument concat.
     */
    public static String concatStrings(String first, String second) {
        return concat(first, second);
    }
}
