package sg.bigo.ads.browser;

/** CustomTabsConnection, written from its callers in the part. */
public class CustomTabsConnection {
    public androidx.browser.customtabs.CustomTabsClient client;
    public Object eventListener;
    public Object listener;
    public Object serviceConnection;
    public androidx.browser.customtabs.CustomTabsSession getSession() { return null; }
    public interface ConnectionListener {
        void onDisconnected();
        void onReady();
    }
    public static class LaunchCallback {
        public void onFallback(android.content.Context p0, sg.bigo.ads.browser.BrowserCheck.Result2 p1) {}
        public void onLaunched(sg.bigo.ads.browser.BrowserCheck.Result2 p0) {}
    }
}
