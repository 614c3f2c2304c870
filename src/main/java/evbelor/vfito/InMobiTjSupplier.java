/*
 * Function0 whose invoke returns Tj.a() on each call. The int constructor ignores its argument.
 */
package evbelor.vfito;

import com.inmobi.media.Tj;

import kotlin.jvm.functions.Function0;

public final class InMobiTjSupplier implements Function0 {

    public InMobiTjSupplier() {}

    @Override
    public final Object invoke() {
        return Tj.a();
    }

    public InMobiTjSupplier(int i) {}
}
