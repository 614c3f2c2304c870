package sg.bigo.ads.loader;

/** BidAdUnit, written from its callers in the part: a load step that took part in an auction. */
public interface BidAdUnit extends AdLoadTask {
    java.util.List<sg.bigo.ads.api.core.AdResult> getAdResults();
    int getBidRank();
    int getBidStatus();
}
