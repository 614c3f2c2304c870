package sg.bigo.ads.adinfo;

/** SettingsStore, written from its callers in the part. */
public class SettingsStore {
    public void parse(org.json.JSONObject p0) {}
    public Object readFromParcel(android.os.Parcel p0) { return null; }
    public void writeToParcel(android.os.Parcel p0) {}
}
