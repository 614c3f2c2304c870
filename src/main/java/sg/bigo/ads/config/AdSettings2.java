package sg.bigo.ads.config;

/** AdSettings2, written from its callers in the part. */
public class AdSettings2 {
    public long expireMs;
    public long flushDelayMs;
    public int maxCount;
    public int priorityLimit;
    public int getQueryLimit() { return 0; }
}
