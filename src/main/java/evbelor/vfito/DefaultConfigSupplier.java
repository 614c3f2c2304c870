/*
 * Function0 whose invoke calls q6.f on every call and returns that result unchanged.
 */
package evbelor.vfito;

import com.inmobi.media.q6;

import kotlin.jvm.functions.Function0;

public final class DefaultConfigSupplier implements Function0 {
    public DefaultConfigSupplier() {}

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return q6.f();
    }

    public DefaultConfigSupplier(int i) {}
}
