/*
 * A Kotlin Function1 that casts its argument to a kotlin Pair and returns URLUtilsKt.b8i1LJqi
 * applied to it.
 */
package evbelor.vfito;

import io.ktor.http.URLUtilsKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class PairUrlMapper implements Function1 {
    public PairUrlMapper() {
    }

    public PairUrlMapper(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return URLUtilsKt.b8i1LJqi((Pair) obj);
    }
}
