package sg.bigo.ads.callback;

/** ResultListener, written from its callers in the part. */
public class ResultListener<T0, T1, T2> {
    public void onError(Object p0, int p1, int p2, java.lang.String p3, sg.bigo.ads.adinfo.AdConfig2 p4) {}
    public void onLoaded(Object p0, sg.bigo.ads.api.AdInfo2 p1, sg.bigo.ads.api.core.AdResult[] p2) {}
}
