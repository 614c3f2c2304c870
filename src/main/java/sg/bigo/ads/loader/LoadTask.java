package sg.bigo.ads.loader;

/** LoadTask, written from its callers in the part. */
public class LoadTask extends sg.bigo.ads.loader.BundleLoadTask {
    public int cacheState;
    public int cacheType;
    public Object displayCount;
    public AdResult getAd() { return null; }
    public CacheFlags getCacheFlags() { return null; }
    public int getLoadType() { return 0; }
    public ReportContext getReportContext() { return null; }
    public sg.bigo.ads.api.AdInfo2 getRequest() { return null; }
    public LoadTask getRoot() { return null; }
}
