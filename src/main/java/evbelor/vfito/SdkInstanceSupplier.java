/*
 * Function0 whose invoke returns Je.e() on each call. The int constructor ignores its argument.
 */
package evbelor.vfito;

import com.inmobi.media.Je;

import kotlin.jvm.functions.Function0;

public final class SdkInstanceSupplier implements Function0 {

    public SdkInstanceSupplier() {}

    @Override
    public final Object invoke() {
        return Je.e();
    }

    public SdkInstanceSupplier(int i) {}
}
