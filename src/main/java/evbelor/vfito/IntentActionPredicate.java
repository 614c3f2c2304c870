package evbelor.vfito;

import androidx.core.util.Predicate;

public final class IntentActionPredicate implements Predicate {
    public IntentActionPredicate() {}

    /**
     * The builder's default: no value is allowed until one is added.
     */
    @Override
    public final boolean test(Object p0) {
        return false;
    }

    public IntentActionPredicate(int i) {}
}
