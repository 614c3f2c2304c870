package sg.bigo.ads.memcache;

/** MemCacheFactory, written from its callers in the part. */
public class MemCacheFactory {
    public static ExpiringEntry create(android.content.Context p0) { return null; }
}
