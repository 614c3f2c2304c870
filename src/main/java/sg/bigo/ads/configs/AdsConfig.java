package sg.bigo.ads.configs;

/** AdsConfig, written from its callers in the part. */
public class AdsConfig extends sg.bigo.ads.configs.AdTypeConfig {
    public AdsConfig() {}
    public AdsConfig(java.lang.Object p0) {}
    public Object lastRequestTime;
    public Object lastResponseTime;
    public int applyOverride(java.lang.String p0, java.lang.String p1) { return 0; }
    public void isDue() {}
    public void update(org.json.JSONObject p0, boolean p1, java.lang.String p2, int p3) {}
}
