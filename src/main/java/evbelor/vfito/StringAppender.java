/*
 * Appends prefix, number and suffix to the builder: "n=", 42, ";" gives "n=42;".
 */
package evbelor.vfito;

public final class StringAppender {
    public static void appendValues(StringBuilder builder, String prefix, long value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }
}
