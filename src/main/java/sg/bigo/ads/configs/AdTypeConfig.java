package sg.bigo.ads.configs;

/** AdTypeConfig, written from its callers in the part. */
public class AdTypeConfig {
    public AdTypeConfig() {}
    public AdTypeConfig(java.lang.Object p0, java.lang.String p1) {}
    public int applyOverride(java.lang.String p0, java.lang.String p1) { return 0; }
    public void clear() {}
    public void update(org.json.JSONObject p0, boolean p1, java.lang.String p2, int p3) {}
}
