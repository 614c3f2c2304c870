package sg.bigo.ads.configs;

/** AdTypeConfig, written from its callers in the part. */
public class AdTypeConfig implements sg.bigo.ads.parcel.ParcelHolder {
    public AdTypeConfig() {}
    public AdTypeConfig(java.lang.Object p0, java.lang.String p1) {}
    public boolean applyOverride(java.lang.String p0, java.lang.String p1) { return false; }
    public void clear() {}
    public void writeToParcel(android.os.Parcel p0) {}
    public void readFromParcel(android.os.Parcel p0) {}
    public void update(org.json.JSONObject p0, boolean p1, java.lang.String p2, int p3) {}
}
