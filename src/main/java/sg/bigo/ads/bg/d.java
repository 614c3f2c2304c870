package sg.bigo.ads.bg;

/** d, written from its callers in the part. */
public class d {
    public static boolean a() { return false; }
    public static boolean a(Object p0) {}
    public static boolean a(Object p0, Object p1) { return false; }
    public static boolean a(Object p0, Object p1, Object p2) {}
}
