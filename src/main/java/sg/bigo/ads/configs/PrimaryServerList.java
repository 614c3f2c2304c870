package sg.bigo.ads.configs;

/** PrimaryServerList, written from its callers in the part. */
public class PrimaryServerList extends sg.bigo.ads.configs.ServerList {
    public void isAvailable() {}
    public void markUsed() {}
    public void update(org.json.JSONObject p0) {}
}
