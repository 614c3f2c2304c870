/*
 * Function1 that passes its argument on uncast, null included, to
 * WebSocketExtensionsConfig.MipUWwU9 and returns that call's result.
 */
package evbelor.vfito;

import io.ktor.websocket.WebSocketExtensionsConfig;

import kotlin.jvm.functions.Function1;

public final class WebSocketExtensionsInvoker implements Function1 {
    public WebSocketExtensionsInvoker() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        return WebSocketExtensionsConfig.MipUWwU9(p0);
    }

    public WebSocketExtensionsInvoker(int i) {}
}
