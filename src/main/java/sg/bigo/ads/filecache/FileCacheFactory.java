package sg.bigo.ads.filecache;

/** FileCacheFactory, written from its callers in the part. */
public class FileCacheFactory {
    public static ExpiringEntry create(android.content.Context p0) { return null; }
}
