/*
 * Function1 that casts its argument to ClientPluginBuilder and returns
 * HttpRequestLifecycleKt.qiXHkK applied to it; any other type throws ClassCastException.
 */
package evbelor.vfito;

import io.ktor.client.plugins.HttpRequestLifecycleKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;

import kotlin.jvm.functions.Function1;

public final class HttpRequestLifecyclePlugin implements Function1 {
    public HttpRequestLifecyclePlugin() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        return HttpRequestLifecycleKt.qiXHkK((ClientPluginBuilder) p0);
    }

    public HttpRequestLifecyclePlugin(int i) {}
}
