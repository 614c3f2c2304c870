package sg.bigo.ads.loader;

/** CacheFlags, written from its callers in the part. */
public class CacheFlags extends sg.bigo.ads.api.core.CacheFlags {
}
