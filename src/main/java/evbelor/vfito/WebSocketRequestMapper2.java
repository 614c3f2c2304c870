/*
 * A Kotlin Function1 that hands an HttpRequestBuilder to BuildersKt.NWR0Sx9wO2E and returns the
 * result; other input types throw ClassCastException.
 */
package evbelor.vfito;

import io.ktor.client.plugins.websocket.BuildersKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class WebSocketRequestMapper2 implements Function1 {
    public WebSocketRequestMapper2() {
    }

    /**
     * The int argument is ignored.
     */
    public WebSocketRequestMapper2(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return BuildersKt.NWR0Sx9wO2E((HttpRequestBuilder) obj);
    }
}
