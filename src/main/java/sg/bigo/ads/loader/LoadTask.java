package sg.bigo.ads.loader;

import sg.bigo.ads.api.AdInfo2;
import sg.bigo.ads.api.core.AdResult;
import sg.bigo.ads.api.core.CacheFlags;
import sg.bigo.ads.api.core.ReportContext;

/** LoadTask, written from its callers in the part: the load task an event report describes. */
public abstract class LoadTask {
    public int cacheState;
    public int cacheType;
    public int displayCount;

    public abstract AdResult getAd();
    public abstract CacheFlags getCacheFlags();
    public abstract int getLoadType();
    public abstract ReportContext getReportContext();
    public abstract AdInfo2 getRequest();
    public abstract LoadTask getRoot();
}
