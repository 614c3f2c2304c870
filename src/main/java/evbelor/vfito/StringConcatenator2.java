/*
 * concat only delegates to concatThree, so both return the same text for the same inputs.
 */
package evbelor.vfito;

/** Concatenate a prefix, a value and a suffix */
public final class StringConcatenator2 {

    public static String concatThree(final String prefix, final Object middle, final String suffix) {
        // A null prefix throws NullPointerException here, while a null middle or suffix is
        // appended as "null".
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(middle);
        sb.append(suffix);
        return sb.toString();
    }

    public static String concat(final String prefix, final Object middle, final String suffix) {
        return concatThree(prefix, middle, suffix);
    }
}
