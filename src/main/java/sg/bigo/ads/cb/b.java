package sg.bigo.ads.cb;

/** b, written from its callers in the part. */
public class b {
    public void a(int p0, String p1) {}
    public void a(int p0, int p1, int p2, String p3, Object p4) {}
}
