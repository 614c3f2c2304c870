package sg.bigo.ads.adinfo;

/** IlrdSignalProvider, written from its callers in the part. */
public class IlrdSignalProvider {
    public void parse(org.json.JSONObject p0) {}
    public Object readFromParcel(android.os.Parcel p0) { return null; }
    public void writeToParcel(android.os.Parcel p0) {}
}
