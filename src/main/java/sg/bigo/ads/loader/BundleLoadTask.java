package sg.bigo.ads.loader;

import sg.bigo.ads.api.core.AdResult;

/** BundleLoadTask, written from its callers in the part: a load task that asks for several ads at once. */
public abstract class BundleLoadTask extends LoadTask {
    public int batchIndex;
    public boolean completed;

    public abstract int getAdCount();
    public abstract AdResult[] getAds();
    public abstract int getFilledCount();
    public abstract int getSlotCount();
}
