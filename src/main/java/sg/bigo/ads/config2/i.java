package sg.bigo.ads.config2;

/** i, written from its callers in the part. */
public class i {
    public i() {}
    public i(android.content.Context p0) {}
    public sg.bigo.ads.adinfo.n a(Object p0) { return null; }
    public void b(Object p0) {}
}
