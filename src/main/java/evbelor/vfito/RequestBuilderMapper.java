/*
 * A Kotlin Function1 over URLBuilder that returns DefaultRequest.DefaultRequestBuilder.I3jUyqs2 of
 * its argument; non-URLBuilder input throws ClassCastException, and the class holds no state.
 */
package evbelor.vfito;

import io.ktor.client.plugins.DefaultRequest;
import io.ktor.http.URLBuilder;

import kotlin.jvm.functions.Function1;

public final class RequestBuilderMapper implements Function1 {
    public RequestBuilderMapper() {
    }

    public RequestBuilderMapper(int i) {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return DefaultRequest.DefaultRequestBuilder.I3jUyqs2((URLBuilder) obj);
    }
}
