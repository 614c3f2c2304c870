package sg.bigo.ads.configs;

/** FallbackServerList, written from its callers in the part. */
public class FallbackServerList extends sg.bigo.ads.configs.ServerList {
    public void isAvailable() {}
    public void markUsed() {}
    public void setSucceeded(boolean p0) {}
    public void update(org.json.JSONObject p0) {}
}
