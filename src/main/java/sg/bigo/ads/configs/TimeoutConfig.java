package sg.bigo.ads.configs;

/** TimeoutConfig, written from its callers in the part. */
public class TimeoutConfig {
    public long expireMs;
    public long initialMs;
    public long maxIntervalMs;
    public long minIntervalMs;
    public long refreshIntervalMs;
    public long refreshMs;
    public long retryIntervalMs;
    public long retryMs;
    public long timeoutMs;
}
