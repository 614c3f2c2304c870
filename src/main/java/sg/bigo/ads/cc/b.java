package sg.bigo.ads.cc;

/** b, written from its callers in the part. */
public class b {
    public b() {}
    public b(android.content.Context p0, sg.bigo.ads.request2.d p1, sg.bigo.ads.cf.e p2) {}
    public static boolean a;
    public int g;
    public static boolean a(Object p0, Object p1) {}
}
