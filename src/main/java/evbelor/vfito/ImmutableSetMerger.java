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
        // Merges via Bx780FE2 on the first builder; both arguments must be ImmutableSet.Builder.
        return ((ImmutableSet.Builder) obj).Bx780FE2((ImmutableSet.Builder) obj2);
    }
}
