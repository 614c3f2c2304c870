package sg.bigo.ads.adinfo;

/** PlacementConfig, written from its callers in the part. */
public class PlacementConfig {
    public int getInt(java.lang.String p0) { return 0; }
}
