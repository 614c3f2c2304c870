package sg.bigo.ads.callback;

/** ResultListener, written from its callers in the part (a type nothing here creates: only the members called). */
public interface ResultListener<T0, T1, T2> {
    void onError(Object p0, int p1, int p2, java.lang.String p3, sg.bigo.ads.adinfo.AdConfig2 p4);
    void onLoaded(Object p0, sg.bigo.ads.api.AdInfo2 p1, sg.bigo.ads.api.core.AdResult[] p2);
}
