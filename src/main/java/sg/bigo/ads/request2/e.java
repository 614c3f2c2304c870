package sg.bigo.ads.request2;

/** e, written from its callers in the part. */
public class e {
    public e() {}
    public e(android.content.Context p0, sg.bigo.ads.cf.e p1, sg.bigo.ads.config2.i p2, sg.bigo.ads.request2.PreloadRecord p3, sg.bigo.ads.cc.b p4) {}
    public boolean a(Object p0, Object p1) { return false; }
    public static class a_2 {
        public void a(int p0) {}
        public void a(int p0, int p1, String p2) {}
    }
}
