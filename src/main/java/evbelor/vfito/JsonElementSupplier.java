/*
 * Function0 whose invoke returns JsonElementSerializer.pWSXTXqcsOU() and holds no state. The int
 * constructor ignores its argument.
 */
package evbelor.vfito;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonElementSerializer;

public final class JsonElementSupplier implements Function0 {

    public JsonElementSupplier() {}

    @Override
    public final Object invoke() {
        return JsonElementSerializer.pWSXTXqcsOU();
    }

    public JsonElementSupplier(int i) {}
}
