package sg.bigo.ads.co;

/** AdSettings2, written from its callers in the part. */
public class AdSettings2 extends sg.bigo.ads.config.AdSettings2 {
    public int batchSize;
    public long workerSettings;
}
