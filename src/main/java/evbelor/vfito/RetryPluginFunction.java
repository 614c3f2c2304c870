/*
 * Configures a Ktor client plugin builder through HttpRequestRetryKt.ydqcr77cL, presented as a
 * Kotlin Function1.
 */
package evbelor.vfito;

import io.ktor.client.plugins.HttpRequestRetryKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;

import kotlin.jvm.functions.Function1;

public final class RetryPluginFunction implements Function1 {
    public RetryPluginFunction() {}

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a ClientPluginBuilder; the delegate's return value is passed back
        // unchanged.
        return HttpRequestRetryKt.ydqcr77cL((ClientPluginBuilder) obj);
    }

    public RetryPluginFunction(int i) {}
}
