package sg.bigo.ads.api.core;

/** CacheFlags, written from its callers in the part. */
public class CacheFlags {
    public String cacheKey;
    public Object cacheLevel;
    public boolean fromCache;
    public boolean preloaded;
}
