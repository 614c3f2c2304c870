package sg.bigo.ads.customtabs;

/** PrefetcherLaunchCallback, written from its callers in the part. */
public class PrefetcherLaunchCallback extends sg.bigo.ads.browser.CustomTabsConnection.LaunchCallback {
    public PrefetcherLaunchCallback() {}
    public PrefetcherLaunchCallback(sg.bigo.ads.customtabs.CustomTabsPrefetcher p0, sg.bigo.ads.customtabs.CustomTabsCallbacks.Callback p1, java.lang.String p2) {}
}
