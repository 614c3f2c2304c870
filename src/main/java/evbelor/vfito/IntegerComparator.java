/*
 * Comparator over Integer values whose ordering comes entirely from j00.compare; non-Integer
 * arguments throw ClassCastException before it runs.
 */
package evbelor.vfito;

import java.util.Comparator;

public final class IntegerComparator implements Comparator {
    public IntegerComparator() {}

    @Override
    public final int compare(Object first, Object second) {
        Integer firstValue = (Integer) first;
        Integer secondValue = (Integer) second;
        return com.yandex.mobile.ads.impl.j00.compare(firstValue, secondValue);
    }

    public IntegerComparator(int i) {}
}
