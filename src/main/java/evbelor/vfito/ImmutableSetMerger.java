package evbelor.vfito;

import com.google.common.collect.ImmutableSet;

import java.util.function.BinaryOperator;

public final class ImmutableSetMerger implements BinaryOperator {
    public ImmutableSetMerger() {
    }

    public ImmutableSetMerger(int i) {
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // Adds the second builder's elements to the first and returns the first; both arguments
        // must be ImmutableSet.Builder.
        return ((ImmutableSet.Builder) obj).addAll(((ImmutableSet.Builder) obj2).build());
    }
}
