/*
 * A Kotlin Function2 that folds coroutine context elements into one comma-separated text.
 */
package evbelor.vfito;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CombinedContextMerger implements Function2 {
    public CombinedContextMerger() {
    }

    public CombinedContextMerger(int i) {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The accumulator must be a String and the element a CoroutineContext.Element: "" then A
        // gives "A", and then B gives "A, B".
        String acc = (String) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        // Joins the elements' texts with ", ", as CombinedContext.toString shows them.
        return acc.isEmpty() ? element.toString() : acc + ", " + element;
    }
}
