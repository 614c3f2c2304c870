/*
 * Function1 that casts its argument to HttpRequestBuilder, passes it to BuildersJvmKt.bIj0c14CR
 * and returns that result. An argument of any other type throws ClassCastException.
 */
package evbelor.vfito;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class HttpRequestInitializer2 implements Function1 {

    public HttpRequestInitializer2() {}

    @Override
    public final Object invoke(Object obj) {
        return BuildersJvmKt.bIj0c14CR((HttpRequestBuilder) obj);
    }

    public HttpRequestInitializer2(int i) {}
}
