/*
 * Joins prefix, the decimal value and suffix: ("n=", 5, "!") gives "n=5!".
 */
package evbelor.vfito;

public final class StringConcat2 {
    public static String concat(String prefix, int val, String suffix) {
        return new StringBuilder(prefix).append(val).append(suffix).toString();
    }
}
