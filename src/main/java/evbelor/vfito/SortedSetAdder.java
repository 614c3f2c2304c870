/*
 * Adds the second argument to the ImmutableSortedSet.Builder given first, as a
 * java.util.function.BiConsumer.
 */
package evbelor.vfito;

import com.google.common.collect.ImmutableSortedSet;

import java.util.function.BiConsumer;

public final class SortedSetAdder implements BiConsumer {

    public SortedSetAdder() {}

    /**
     * The order of adds does not matter, because the built set sorts its elements and drops
     * duplicates.
     */
    @Override
    public final void accept(Object builder, Object element) {
        ((ImmutableSortedSet.Builder) builder).add(element);
    }

    public SortedSetAdder(int i) {}
}
