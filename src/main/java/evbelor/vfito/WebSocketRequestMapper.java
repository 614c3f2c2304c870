/*
 * A Kotlin Function1 that hands an HttpRequestBuilder to BuildersKt.pev0l6x and returns the
 * result; other input types throw ClassCastException.
 */
package evbelor.vfito;

import io.ktor.client.plugins.websocket.BuildersKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;

public final class WebSocketRequestMapper implements Function1 {
    public WebSocketRequestMapper() {
    }

    /**
     * The int argument is ignored.
     */
    public WebSocketRequestMapper(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return BuildersKt.pev0l6x((HttpRequestBuilder) obj);
    }
}
