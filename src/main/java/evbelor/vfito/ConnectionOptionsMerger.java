/*
 * Adapts ConnectionOptions.pWSXTXqcsOU to a Kotlin Function2 by casting the first argument to a
 * kotlin Pair and the second to an Integer; a wrong type throws ClassCastException.
 */
package evbelor.vfito;

import io.ktor.http.cio.ConnectionOptions;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class ConnectionOptionsMerger implements Function2 {
    public ConnectionOptionsMerger() {
    }

    public ConnectionOptionsMerger(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ConnectionOptions.pWSXTXqcsOU((Pair) obj, (Integer) obj2);
    }
}
