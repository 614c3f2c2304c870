/*
 * Function0 whose invoke returns StringDecoder.d(62697) on every call, holding no state of its
 * own.
 */
package evbelor.vfito;

import com.StringDecoder;

import kotlin.jvm.functions.Function0;

public final class ConstantSupplier implements Function0 {

    public ConstantSupplier() {}

    @Override
    public final Object invoke() {
        return StringDecoder.d(62697);
    }

    public ConstantSupplier(int i) {}
}
