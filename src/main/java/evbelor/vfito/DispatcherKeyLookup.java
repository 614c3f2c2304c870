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
        // The element itself when it is a dispatcher, else null.
        CoroutineContext.Element element = (CoroutineContext.Element) p0;
        return element instanceof CoroutineDispatcher ? element : null;
    }

    public DispatcherKeyLookup(int i) {}
}
