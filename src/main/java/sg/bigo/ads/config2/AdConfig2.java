package sg.bigo.ads.config2;

/** AdConfig2, written from its callers in the part. */
public class AdConfig2 extends sg.bigo.ads.adinfo.PlacementInfo implements sg.bigo.ads.parcel.ParcelHolder {
    public String getToken() { return null; }
    public boolean parseFromJson(org.json.JSONObject p0) { return false; }
    public void readFromParcel(android.os.Parcel p0) {}
    public void writeToParcel(android.os.Parcel p0) {}
}
