package sg.bigo.ads.adinfo;

/** AdConfig, written from its callers in the part. */
public class AdConfig extends sg.bigo.ads.adinfo.PlacementConfig {
    public int getInt(java.lang.String p0) { return 0; }
}
