package sg.bigo.ads.customtabs;

/** PrefetcherEventListener, written from its callers in the part. */
public class PrefetcherEventListener {
    public PrefetcherEventListener() {}
    public PrefetcherEventListener(sg.bigo.ads.customtabs.CustomTabsPrefetcher p0, sg.bigo.ads.customtabs.CustomTabsCallbacks.EventCallback p1) {}
}
