/*
 * Orders Strings by String.compareTo, comparing UTF-16 code units lexicographically.
 */
package evbelor.vfito;

import java.util.Comparator;

public final class StringComparator implements Comparator {

    public StringComparator() {}

    @Override
    public final int compare(Object lhs, Object rhs) {

        // Arguments that are not Strings throw ClassCastException, and a null lhs throws
        // NullPointerException.
        String lhs2 = (String) lhs;
        return lhs2.compareTo((String) rhs);
    }

    public StringComparator(int i) {}
}
