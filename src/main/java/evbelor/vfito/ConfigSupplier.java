/*
 * Function0 whose invoke returns the result of Jo.a on each call, and stores nothing itself.
 */
package evbelor.vfito;

import com.inmobi.media.Jo;

import kotlin.jvm.functions.Function0;

public final class ConfigSupplier implements Function0 {
    public ConfigSupplier() {}

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Jo.a();
    }

    public ConfigSupplier(int i) {}
}
