/*
 * Zero-argument function that calls StringDecoder.decode with a fixed id on every invocation.
 */
package evbelor.vfito;

import com.StringDecoder;

import kotlin.jvm.functions.Function0;

public final class StringSupplier implements Function0 {
    public StringSupplier() {}

    @Override
    public final Object invoke() {
        return StringDecoder.decode(62698);
    }

    public StringSupplier(int i) {}
}
