/*
 * Zero-argument function that returns the result of Oi.a each time it is invoked.
 */
package evbelor.vfito;

import com.inmobi.media.Oi;

import kotlin.jvm.functions.Function0;

public final class InMobiSupplier implements Function0 {
    public InMobiSupplier() {}

    @Override
    public final Object invoke() {
        return Oi.a();
    }

    public InMobiSupplier(int i) {}
}
