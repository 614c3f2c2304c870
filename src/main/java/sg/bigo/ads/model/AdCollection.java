package sg.bigo.ads.model;

/** AdCollection, written from its callers in the part. */
public interface AdCollection {
    java.util.List<sg.bigo.ads.model.AdEntry> getAds();
}
