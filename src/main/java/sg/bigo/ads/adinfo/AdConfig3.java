package sg.bigo.ads.adinfo;

/** AdConfig3, written from its callers in the part. */
public interface AdConfig3 extends sg.bigo.ads.adinfo.AdConfig2 {
    boolean getBool(String p0);
    boolean getBoolean(java.lang.String p0);
    float getFloat(String p0);
    int getInt(String p0);
    Object getInt(java.lang.String p0, int p1);
    int getIntOrDefault(String p0, int p1);
    default sg.bigo.ads.adinfo.AdConfig3 remapKeys(java.util.Map<String, String> p0) { return null; }
}
