/*
 * A Kotlin Function1 that casts its argument to a String and returns
 * WebSocketExtensionHeader.uHOy1qctW of it; the class keeps no state.
 */
package evbelor.vfito;

import io.ktor.websocket.WebSocketExtensionHeader;

import kotlin.jvm.functions.Function1;

public final class WebSocketExtensionParser implements Function1 {
    public WebSocketExtensionParser() {
    }

    public WebSocketExtensionParser(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return WebSocketExtensionHeader.uHOy1qctW((String) obj);
    }
}
