package sg.bigo.ads.callback;

/** AdListener2, written from its callers in the part. */
public interface AdListener2 {
    void notifyError(int p0, int p1, int p2, String p3, android.util.Pair<sg.bigo.ads.api.AdInfo2, sg.bigo.ads.adinfo.AdConfig2> p4);
    void notifyLoaded(int p0, Object p1, Object[] p2);
}
