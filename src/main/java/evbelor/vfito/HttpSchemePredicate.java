/*
 * Lets a Guava Predicate test strings with ExoPlayer's HttpDataSource.REJECT_PAYWALL_TYPES.
 */
package evbelor.vfito;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.common.base.Predicate;

public final class HttpSchemePredicate implements Predicate {
    public HttpSchemePredicate() {}

    @Override
    public final boolean apply(Object obj) {
        // A true result means the content type string is accepted; the decision is made entirely
        // by the delegate.
        return HttpDataSource.REJECT_PAYWALL_TYPES.apply((String) obj);
    }

    public HttpSchemePredicate(int i) {}
}
