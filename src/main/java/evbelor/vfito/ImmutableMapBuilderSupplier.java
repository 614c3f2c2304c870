/*
 * Supplies a new ImmutableMap.Builder on each get, presized for four entries; more entries still
 * fit, with the builder growing as needed.
 */
package evbelor.vfito;

import com.google.common.collect.ImmutableMap;

import java.util.function.Supplier;

public final class ImmutableMapBuilderSupplier implements Supplier {
    public ImmutableMapBuilderSupplier() {}

    @Override
    public final Object get() {
        return ImmutableMap.builderWithExpectedSize(4);
    }

    public ImmutableMapBuilderSupplier(int i) {}
}
