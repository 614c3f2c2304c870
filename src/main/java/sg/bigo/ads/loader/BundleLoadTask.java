package sg.bigo.ads.loader;

/** BundleLoadTask, written from its callers in the part. */
public class BundleLoadTask {
    public Object batchIndex;
    public boolean completed;
    public AdResult getAd() { return null; }
    public Object getAdCount() { return null; }
    public sg.bigo.ads.api.core.AdResult[] getAds() { return null; }
    public Object getFilledCount() { return null; }
    public sg.bigo.ads.api.AdInfo2 getRequest() { return null; }
    public Object getSlotCount() { return null; }
}
