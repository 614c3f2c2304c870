package sg.bigo.ads.config;

/** ReportConfig, written from its callers in the part. */
public class ReportConfig {
    public int batchSize;
    public java.util.Map<String, sg.bigo.ads.config.ReportConfig.ItemConfig> itemConfigs;
    public long uploadDelay;
    public int queryLimit() { return 0; }
    public static class ItemConfig {
        public boolean batched;
        public long expireDuration;
    }
}
