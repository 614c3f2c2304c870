package evbelor.vfito;

import io.ktor.util.CaseInsensitiveMap;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that casts its argument to String before a static CaseInsensitiveMap call.
 */
public final class CaseInsensitiveFunction implements Function1 {
    public CaseInsensitiveFunction() {}

    @Override
    public final Object invoke(Object obj) {
        return CaseInsensitiveMap.W3Tu2QsDs((String) obj);
    }

    public CaseInsensitiveFunction(int i) {}
}
