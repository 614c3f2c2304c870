/*
 * Joins elements into one string with the delimiter between neighbours, so "a", "b", "c" with ","
 * gives "a,b,c".
 */
package evbelor.vfito;

import com.StringDecoder;

import java.util.Iterator;

public final class CharSequenceJoiner {
    public static String join(CharSequence delimiter, Iterable elements) {
        // A null delimiter throws even when there are no elements.
        if (delimiter == null) {
            throw new NullPointerException(StringDecoder.decode(12294));
        }
        StringBuilder builder = new StringBuilder();
        Iterator iterator = elements.iterator();
        // An empty iterable skips the loop, giving an empty string.
        if (iterator.hasNext()) {
            while (true) {
                builder.append((CharSequence) iterator.next());
                if (!iterator.hasNext()) {
                    break;
                }
                // Appending only after the hasNext check keeps a delimiter from trailing the last
                // element.
                builder.append(delimiter);
            }
        }
        return builder.toString();
    }
}
