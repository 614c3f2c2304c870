package sg.bigo.ads.configs;

/** AdsConfig, written from its callers in the part. */
public class AdsConfig extends sg.bigo.ads.configs.AdTypeConfig {
    public AdsConfig() {}
    public AdsConfig(java.lang.Object p0) {}
    public long lastRequestTime;
    public long lastResponseTime;
    public boolean applyOverride(java.lang.String p0, java.lang.String p1) { return false; }
    public boolean isDue() { return true; }
    @Override public void writeToParcel(android.os.Parcel p0) { p0.writeLong(lastRequestTime); p0.writeLong(lastResponseTime); }
    @Override public void readFromParcel(android.os.Parcel p0) { lastRequestTime = p0.readLong(); lastResponseTime = p0.readLong(); }
    public void update(org.json.JSONObject p0, boolean p1, java.lang.String p2, int p3) {}
}
