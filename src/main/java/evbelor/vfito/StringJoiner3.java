/*
 * Joins strings by appending them in order.
 */
package evbelor.vfito;

public final class StringJoiner3 {
    /**
     * Returns the builder's whole text, so anything already in it comes first: builder "x", then
     * "a", "b", "c" gives "xabc".
     */
    public static String joinStrings(StringBuilder builder, String str1, String str2, String str3) {
        builder.append(str1);
        builder.append(str2);
        builder.append(str3);
        return builder.toString();
    }

    /**
     * The prefix followed by the text.
     */
    public static String join(String prefix, String text) {
        return new StringBuilder().append(prefix).append(text).toString();
    }
}
