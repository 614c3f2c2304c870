package sg.bigo.ads.configs;

/** TimeoutConfig, written from its callers in the part. */
public class TimeoutConfig {
    public Object expireMs;
    public long initialMs;
    public Object maxIntervalMs;
    public Object minIntervalMs;
    public Object refreshIntervalMs;
    public long refreshMs;
    public Object retryIntervalMs;
    public long retryMs;
    public long timeoutMs;
}
