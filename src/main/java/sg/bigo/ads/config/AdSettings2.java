package sg.bigo.ads.config;

/**
 * AdSettings2, written from its callers in the part: the event report settings. The config answer
 * carries none, so each keeps the value the part's own code implies: at most 20 events wait before
 * an upload (the batch size the twin reporter, report2.EventReporter, names), events expire after
 * an hour (that reporter's expiry, 0x36ee80 ms), and a pending batch is sent after five minutes
 * (the window the event caches report their counters in).
 */
public class AdSettings2 {
    public long expireMs = 3600000L;
    public long flushDelayMs = 300000L;
    public int maxCount = 20;
    public int priorityLimit;
    public int getQueryLimit() { return 0; }
}
