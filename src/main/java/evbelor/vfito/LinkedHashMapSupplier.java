/*
 * Supplies a new, empty LinkedHashMap on every get, so each caller gets its own map that keeps
 * insertion order.
 */
package evbelor.vfito;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

public final class LinkedHashMapSupplier implements Supplier {
    public LinkedHashMapSupplier() {
    }

    public LinkedHashMapSupplier(int i) {
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return new LinkedHashMap();
    }
}
