/*
 * Lazy value whose get calls AdaptiveRenderingParams.cpHJPrQk on every call and returns that
 * result; this class keeps nothing between calls.
 */
package evbelor.vfito;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParams;
import io.bidmachine.utils.lazy.LazyValue;

public final class AdaptiveRenderingLazy implements LazyValue {
    public AdaptiveRenderingLazy() {}

    @Override
    public final Object get() {
        return AdaptiveRenderingParams.cpHJPrQk();
    }

    public AdaptiveRenderingLazy(int i) {}
}
