/*
 * Function1 that casts its argument to HttpRequestBuilder, passes it to FormBuildersKt.tWN2RvM and
 * returns that result. An argument of any other type throws ClassCastException.
 */
package evbelor.vfito;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.forms.FormBuildersKt;

import kotlin.jvm.functions.Function1;

public final class FormBodyInitializer implements Function1 {

    public FormBodyInitializer() {}

    @Override
    public final Object invoke(Object obj) {
        return FormBuildersKt.tWN2RvM((HttpRequestBuilder) obj);
    }

    public FormBodyInitializer(int i) {}
}
