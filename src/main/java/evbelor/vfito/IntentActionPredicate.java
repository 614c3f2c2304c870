package evbelor.vfito;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentActionPredicate implements Predicate {
    public IntentActionPredicate() {}

    /**
     * The argument must be a String; null passes the cast and reaches uHOy1qctW.
     */
    @Override
    public final boolean test(Object p0) {
        return IntentSanitizer.Builder.uHOy1qctW((String) p0);
    }

    public IntentActionPredicate(int i) {}
}
