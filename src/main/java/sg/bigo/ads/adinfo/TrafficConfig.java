package sg.bigo.ads.adinfo;

/** TrafficConfig, written from its callers in the part. */
public class TrafficConfig {
    public void parse(org.json.JSONObject p0) {}
    public Object readFromParcel(android.os.Parcel p0) { return null; }
    public void writeToParcel(android.os.Parcel p0) {}
}
