package sg.bigo.ads.cache;

/** CacheConfig, written from its callers in the part. */
public class CacheConfig {
    public void parse(org.json.JSONObject p0) {}
}
