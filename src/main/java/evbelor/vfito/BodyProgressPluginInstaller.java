/*
 * Function1 that casts its argument to ClientPluginBuilder, passes it to BodyProgressKt.ydqcr77cL
 * and returns that result. An argument of any other type throws ClassCastException.
 */
package evbelor.vfito;

import io.ktor.client.plugins.BodyProgressKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;

import kotlin.jvm.functions.Function1;

public final class BodyProgressPluginInstaller implements Function1 {

    public BodyProgressPluginInstaller() {}

    @Override
    public final Object invoke(Object obj) {
        return BodyProgressKt.ydqcr77cL((ClientPluginBuilder) obj);
    }

    public BodyProgressPluginInstaller(int i) {}
}
