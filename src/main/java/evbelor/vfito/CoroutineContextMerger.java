/*
 * Adds one element to a coroutine context through plus, so it can serve as a fold step; an element
 * whose key is already present replaces the old one.
 */
package evbelor.vfito;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;


public final class CoroutineContextMerger implements Function2 {
    public CoroutineContextMerger() {
    }

    public CoroutineContextMerger(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CoroutineContext) obj).plus((CoroutineContext.Element) obj2);
    }
}
