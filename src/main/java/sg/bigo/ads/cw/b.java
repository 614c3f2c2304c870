package sg.bigo.ads.cw;

/** b, written from its callers in the part. */
public class b {
    public static boolean a() {}
    public static boolean a(Object p0) {}
    public static boolean a(Object p0, Object p1, Object p2, Object p3, long p4, int p5, java.lang.String p6, boolean p7, Object p8, Object p9, Object p10) {}
    public static boolean a(Object p0, Object p1, Object p2) {}
    public static Object b() { return null; }
}
