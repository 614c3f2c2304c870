/*
 * Function applied to an HttpRequestBuilder that returns what the SSE BuildersKt.W3Tu2QsDs
 * produces for that builder.
 */
package evbelor.vfito;

import io.ktor.client.plugins.sse.BuildersKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class SseRequestInitializer implements Function1 {
    public SseRequestInitializer() {}

    @Override
    public final Object invoke(Object obj) {
        // Inputs other than HttpRequestBuilder throw ClassCastException here.
        HttpRequestBuilder builder = (HttpRequestBuilder) obj;
        return BuildersKt.W3Tu2QsDs(builder);
    }

    public SseRequestInitializer(int i) {}
}
