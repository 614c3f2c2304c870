/*
 * Formats a long as text with the radix fixed at 10.
 */
package evbelor.vfito;

public final class RadixStringUtil {
    public static String toRadixString(long value) {
        // Only the radix is chosen here; the text itself comes from RadixStringFormatter.
        return RadixStringFormatter.toRadixString(value, 10);
    }
}
