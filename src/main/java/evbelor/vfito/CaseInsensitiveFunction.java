package evbelor.vfito;

import io.ktor.util.TextKt;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that casts its argument to String before a static caseInsensitive call (the map keys' wrapper).
 */
public final class CaseInsensitiveFunction implements Function1 {
    public CaseInsensitiveFunction() {}

    @Override
    public final Object invoke(Object obj) {
        return TextKt.caseInsensitive((String) obj);
    }

    public CaseInsensitiveFunction(int i) {}
}
