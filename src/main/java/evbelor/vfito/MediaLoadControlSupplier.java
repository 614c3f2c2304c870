/*
 * Guava Supplier that builds a new media3 DefaultLoadControl with default settings on each get, so
 * no two callers share one instance.
 */
package evbelor.vfito;

import com.google.common.base.Supplier;

import androidx.media3.exoplayer.DefaultLoadControl;

public final class MediaLoadControlSupplier implements Supplier {
    public MediaLoadControlSupplier() {}

    @Override // com.google.common.base.Supplier
    public final Object get() {
        return new DefaultLoadControl();
    }

    public MediaLoadControlSupplier(int i) {}
}
