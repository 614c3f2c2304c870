package sg.bigo.ads.configs;

/** PrimaryServerList, written from its callers in the part. */
public class PrimaryServerList extends sg.bigo.ads.configs.ServerList implements sg.bigo.ads.parcel.ParcelHolder {
    public void writeToParcel(android.os.Parcel p0) {}
    public void readFromParcel(android.os.Parcel p0) {}
    public boolean isAvailable() { return true; }
    public void markUsed() {}
    public void update(org.json.JSONObject p0) {}
}
