package sg.bigo.ads.browser;

/** CustomTabsCallback, written from its callers in the part. */
public class CustomTabsCallback extends androidx.browser.customtabs.CustomTabsServiceConnection {
    public CustomTabsCallback() {}
    public CustomTabsCallback(sg.bigo.ads.browser.CustomTabsConnection p0) {}
    public void onCustomTabsServiceConnected(android.content.ComponentName p0, androidx.browser.customtabs.CustomTabsClient p1) {}
    public void onServiceDisconnected(android.content.ComponentName p0) {}
}
