/*
 * Wraps q6.d() as a Kotlin Function0; each invoke calls it afresh and keeps no state between
 * calls.
 */
package evbelor.vfito;

import com.inmobi.media.q6;

import kotlin.jvm.functions.Function0;

public final class AdSettingsSupplier implements Function0 {
    public AdSettingsSupplier() {
    }

    public AdSettingsSupplier(int i) {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return q6.d();
    }
}
