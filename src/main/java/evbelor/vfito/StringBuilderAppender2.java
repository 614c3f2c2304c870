/*
 * Appends an int code and then three strings, in that order, to the caller's StringBuilder.
 */
package evbelor.vfito;

/** Public wrapper exposing {@code appendAll}. */
public final class StringBuilderAppender2 {

    public static void appendAll(StringBuilder sb, int code, String a, String b, String c) {
        sb.append(code);
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }
}
