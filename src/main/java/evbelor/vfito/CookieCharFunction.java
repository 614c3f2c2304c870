/*
 * Converts a Character through a cookie utility function, shaped as a Kotlin Function1.
 */
package evbelor.vfito;

import io.ktor.http.CookieUtilsKt;

import kotlin.jvm.functions.Function1;

public final class CookieCharFunction implements Function1 {
    public CookieCharFunction() {}

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Character first, so any other type fails with
        // ClassCastException.
        return CookieUtilsKt.FK5af4c((Character) obj);
    }

    public CookieCharFunction(int i) {}
}
