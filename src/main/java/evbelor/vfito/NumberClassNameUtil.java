/*
 * Builds a string from a number's runtime class name.
 */
package evbelor.vfito;

public final class NumberClassNameUtil {
    /**
     * The text is added after the class name: Integer 5 with "x" gives "java.lang.Integerx".
     */
    public static String prefixWithClassName(Number value, String prefix) {
        return value.getClass().getName().concat(prefix);
    }
}
