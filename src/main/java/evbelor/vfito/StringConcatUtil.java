/*
 * Joins a string with a Class's text form.
 */
package evbelor.vfito;

public final class StringConcatUtil {
    public static String concatWithClass(String startup, Class clazz) {
        // Class.toString adds a kind word: ("a: ", String.class) gives "a: class
        // java.lang.String".
        return new StringBuilder(startup).append(clazz).toString();
    }
}
