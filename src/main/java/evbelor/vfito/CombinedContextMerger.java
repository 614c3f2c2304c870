package evbelor.vfito;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CombinedContextMerger implements Function2 {
    public CombinedContextMerger() {
    }

    public CombinedContextMerger(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // First argument must be a String, not a CoroutineContext; the second must be an Element.
        return CombinedContext.ydqcr77cL((String) obj, (CoroutineContext.Element) obj2);
    }
}
