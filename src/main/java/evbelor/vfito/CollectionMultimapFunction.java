package evbelor.vfito;

import com.google.common.base.Function;
import com.google.common.collect.Multimaps;

import java.util.Collection;

public final class CollectionMultimapFunction implements Function {
    public CollectionMultimapFunction() {}

    /**
     * The argument must be a Collection; it reaches Multimaps.ccfB7h without being copied here.
     */
    @Override
    public final Object apply(Object p0) {
        return Multimaps.ccfB7h((Collection) p0);
    }

    public CollectionMultimapFunction(int i) {}
}
