package sg.bigo.ads.loader;

/** BidAdUnit, written from its callers in the part. */
public class BidAdUnit {
    public java.util.List<sg.bigo.ads.api.core.AdResult> getAdResults() { return null; }
    public int getBidRank() { return 0; }
    public int getBidStatus() { return 0; }
}
