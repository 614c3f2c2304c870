/*
 * Adapts a two-argument Kotlin function that passes an HttpMethod and an Integer to a static
 * CharsKt method and returns its result.
 */
package evbelor.vfito;

import io.ktor.http.HttpMethod;
import io.ktor.http.cio.internals.CharsKt;

import kotlin.jvm.functions.Function2;

public final class HttpMethodIntFunction implements Function2 {

    public HttpMethodIntFunction() {}

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        return CharsKt.ydqcr77cL((HttpMethod) arg1, (Integer) arg2);
    }

    public HttpMethodIntFunction(int i) {}
}
