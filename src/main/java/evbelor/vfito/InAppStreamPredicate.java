/*
 * Filters the in-app message stream on a Boolean data collection flag, as an RxJava Predicate.
 */
package evbelor.vfito;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;

import io.reactivex.functions.Predicate;

public final class InAppStreamPredicate implements Predicate {
    public InAppStreamPredicate() {}

    @Override
    public final boolean test(Object obj) throws Exception {
        // Each emitted Boolean is passed to isDataCollectionEnabled, whose result decides whether
        // the item goes on.
        return InAppMessageStreamManager.isDataCollectionEnabled((Boolean) obj);
    }

    public InAppStreamPredicate(int i) {}
}
