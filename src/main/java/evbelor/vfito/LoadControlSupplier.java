/*
 * Guava Supplier that returns a new exoplayer2 DefaultLoadControl with default settings on every
 * get.
 */
package evbelor.vfito;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.common.base.Supplier;

public final class LoadControlSupplier implements Supplier {
    public LoadControlSupplier() {}

    @Override
    public final Object get() {
        return new DefaultLoadControl();
    }

    public LoadControlSupplier(int i) {}
}
