package sg.bigo.ads.settings;

/** AdSettings2, written from its callers in the part. */
public class AdSettings2 extends sg.bigo.ads.co.AdSettings2 {
    public boolean batchEnabled;
    public void parse(org.json.JSONObject p0) {}
}
