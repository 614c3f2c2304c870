package evbelor.vfito;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherKeyLookup implements Function1 {
    public DispatcherKeyLookup() {}

    /**
     * The argument must be a CoroutineContext.Element; any other type throws ClassCastException on
     * the cast.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        CoroutineDispatcher.Key key = null;
        return key.ydqcr77cL((CoroutineContext.Element) p0);
    }

    public DispatcherKeyLookup(int i) {}
}
