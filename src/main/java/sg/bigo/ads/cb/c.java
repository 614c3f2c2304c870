package sg.bigo.ads.cb;

/** c, written from its callers in the part. */
public class c {
    public boolean a(Object p0, Object p1, Object p2) {}
    public boolean a(Object p0, Object p1, Object p2, Object p3, android.util.Pair<sg.bigo.ads.api.b,sg.bigo.ads.adinfo.n> p4) {}
}
