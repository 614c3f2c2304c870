/*
 * Function applied to an HttpRequestBuilder that returns what BuildersJvmKt.Xiiwjp0 produces for
 * that builder.
 */
package evbelor.vfito;

import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class HttpRequestInitializer implements Function1 {
    public HttpRequestInitializer() {}

    @Override
    public final Object invoke(Object obj) {
        // Inputs other than HttpRequestBuilder throw ClassCastException here.
        HttpRequestBuilder builder = (HttpRequestBuilder) obj;
        return BuildersJvmKt.Xiiwjp0(builder);
    }

    public HttpRequestInitializer(int i) {}
}
