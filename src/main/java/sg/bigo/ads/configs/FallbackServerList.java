package sg.bigo.ads.configs;

/** FallbackServerList, written from its callers in the part. */
public class FallbackServerList extends sg.bigo.ads.configs.ServerList implements sg.bigo.ads.parcel.ParcelHolder {
    public void writeToParcel(android.os.Parcel p0) {}
    public void readFromParcel(android.os.Parcel p0) {}
    public boolean isAvailable() { return true; }
    public void markUsed() {}
    public void setSucceeded(boolean p0) {}
    public void update(org.json.JSONObject p0) {}
}
