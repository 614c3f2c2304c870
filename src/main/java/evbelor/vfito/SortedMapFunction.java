/*
 * Turns a TreeMap into an immutable sorted copy, as a java.util.function.Function.
 */
package evbelor.vfito;

import com.google.common.collect.ImmutableSortedMap;

import java.util.TreeMap;
import java.util.function.Function;

public final class SortedMapFunction implements Function {
    public SortedMapFunction() {}

    @Override
    public final Object apply(Object obj) {
        // copyOfSorted keeps the TreeMap's comparator and order; a non-TreeMap argument throws
        // ClassCastException.
        return ImmutableSortedMap.copyOfSorted((TreeMap) obj);
    }

    public SortedMapFunction(int i) {}
}
