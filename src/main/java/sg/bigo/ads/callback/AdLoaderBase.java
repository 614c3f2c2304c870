package sg.bigo.ads.callback;

/** AdLoaderBase, written from its callers in the part. */
public class AdLoaderBase extends sg.bigo.ads.callback.AdResultListener {
    public void notifyResult(int p0, java.lang.String p1) {}
    public void onError(Object p0, int p1, int p2, java.lang.String p3, Object p4) {}
    public void onEvent(java.lang.Object p0, java.lang.String[] p1) {}
    public void onLoadFailed(int p0, String p1) {}
    public void onReport(int p0, int p1, int p2, String p3, Object p4) {}
}
