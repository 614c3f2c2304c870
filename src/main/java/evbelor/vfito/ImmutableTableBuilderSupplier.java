/*
 * A java.util.function.Supplier whose get returns a new, empty ImmutableTable.Builder on every
 * call, so no two callers ever share a builder.
 */
package evbelor.vfito;

import com.google.common.collect.ImmutableTable;

import java.util.function.Supplier;

public final class ImmutableTableBuilderSupplier implements Supplier {

    public ImmutableTableBuilderSupplier() {}

    @Override
    public final Object get() {
        return new ImmutableTable.Builder();
    }

    public ImmutableTableBuilderSupplier(int i) {}
}
