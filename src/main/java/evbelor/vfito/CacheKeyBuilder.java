/*
 * CacheKeyFactory whose keys come straight from CacheKeyFactory.DEFAULT, so keys match those of
 * the default factory.
 */
package evbelor.vfito;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

public final class CacheKeyBuilder implements CacheKeyFactory {
    public CacheKeyBuilder() {}

    @Override
    public final String buildCacheKey(DataSpec spec) {
        return CacheKeyFactory.DEFAULT.buildCacheKey(spec);
    }

    /**
     * The int argument is unused.
     */
    public CacheKeyBuilder(int i) {}
}
