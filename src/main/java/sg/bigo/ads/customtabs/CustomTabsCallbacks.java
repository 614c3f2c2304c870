package sg.bigo.ads.customtabs;

/** CustomTabsCallbacks, written from its callers in the part. */
public class CustomTabsCallbacks {
    public interface Callback {
        void onError(android.content.Context p0, java.lang.String p1, int p2, java.lang.String p3);
        void onSuccess(java.lang.String p0, java.lang.String p1, java.lang.String p2);
    }
    public interface EventCallback {
    }
}
