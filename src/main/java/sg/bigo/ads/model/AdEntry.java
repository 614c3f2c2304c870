package sg.bigo.ads.model;

/** AdEntry, written from its callers in the part. */
public interface AdEntry {
    String getClickUrl();
    java.util.List<sg.bigo.ads.model.CompanionItem> getCompanions();
    int getHeight();
    java.util.List<sg.bigo.ads.model.AdResource> getMediaFiles();
    java.util.List<String> getTrackingUrls();
    int getWidth();
}
