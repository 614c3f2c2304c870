package sg.bigo.ads.adinfo;

/** AdConfig3, written from its callers in the part: typed lookups in an ad's config params. */
public interface AdConfig3 extends PlacementConfig {
    boolean getBool(String p0);
    float getFloat(String p0);
    int getInt(String p0);
    int getIntOrDefault(String p0, int p1);
    default sg.bigo.ads.adinfo.AdConfig3 remapKeys(java.util.Map<String, String> p0) { return null; }
}
