package evbelor.vfito;

import com.google.common.base.Function;
import java.util.Collections;

import java.util.Collection;

public final class CollectionMultimapFunction implements Function {
    public CollectionMultimapFunction() {}

    /**
     * The argument must be a Collection; it comes back as an unmodifiable view, not a copy.
     */
    @Override
    public final Object apply(Object p0) {
        return Collections.unmodifiableCollection((Collection) p0);
    }

    public CollectionMultimapFunction(int i) {}
}
