package sg.bigo.ads.cache;

/** CacheSettings: how an ad type's media is cached (on or off, kept, the share that makes it playable, retries, files kept). */
public class CacheSettings {
    public boolean cacheEnabled;
    public int level;
    public int maxCount;
    public int maxRetries;
    public boolean persistEnabled;

    public CacheSettings(boolean cacheEnabled, boolean persistEnabled, int level, int maxRetries, int maxCount) {
        this.cacheEnabled = cacheEnabled;
        this.persistEnabled = persistEnabled;
        this.level = level;
        this.maxRetries = maxRetries;
        this.maxCount = maxCount;
    }
}
