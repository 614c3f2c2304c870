package sg.bigo.ads.cache;

/** CacheSettings, written from its callers in the part. */
public class CacheSettings {
    public boolean cacheEnabled;
    public int level;
    public int maxCount;
    public int maxRetries;
    public boolean persistEnabled;
}
