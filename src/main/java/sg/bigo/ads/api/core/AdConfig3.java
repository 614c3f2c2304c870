package sg.bigo.ads.api.core;

/** AdConfig3, written from its callers in the part. */
public abstract class AdConfig3 implements sg.bigo.ads.adinfo.AdConfig3 {
    public boolean getBool(String p0) { return false; }
    public float getFloat(String p0) { return 0f; }
    public int getInt(String p0) { return 0; }
    public int getIntOrDefault(String p0, int p1) { return 0; }
    public void readFromParcel(android.os.Parcel p0) {}
    public sg.bigo.ads.adinfo.AdConfig3 remapKeys(java.util.Map<String, String> p0) { return null; }
    public void writeToParcel(android.os.Parcel p0) {}
}
