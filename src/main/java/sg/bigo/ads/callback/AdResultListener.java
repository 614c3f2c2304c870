package sg.bigo.ads.callback;

/** AdResultListener, written from its callers in the part. */
public class AdResultListener {
    public void notifyError(int p0, int p1, int p2, java.lang.String p3, Object p4) {}
    public void notifyLoaded(int p0, sg.bigo.ads.api.AdInfo2 p1, sg.bigo.ads.api.core.CoreAdRequest[] p2) {}
}
