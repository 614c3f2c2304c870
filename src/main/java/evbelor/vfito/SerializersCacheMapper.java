/*
 * A Kotlin Function2 that takes a KClass and a List and returns SerializersCacheKt.FK5af4c for
 * that pair; arguments of other types throw ClassCastException.
 */
package evbelor.vfito;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

import kotlinx.serialization.SerializersCacheKt;

public final class SerializersCacheMapper implements Function2 {
    public SerializersCacheMapper() {
    }

    public SerializersCacheMapper(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return SerializersCacheKt.FK5af4c((KClass) obj, (List) obj2);
    }
}
