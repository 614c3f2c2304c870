/*
 * Supplies, as a Kotlin Function0, the string that StringDecoder.d returns for one fixed key on
 * each invoke.
 */
package evbelor.vfito;

import com.StringDecoder;

import kotlin.jvm.functions.Function0;

public final class ConstantStringSupplier implements Function0 {

    public ConstantStringSupplier() {}

    @Override
    public final Object invoke() {

        return StringDecoder.d(62696);
    }

    public ConstantStringSupplier(int i) {}
}
