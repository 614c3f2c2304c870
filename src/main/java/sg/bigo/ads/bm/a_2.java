package sg.bigo.ads.bm;

/** a_2, written from its callers in the part. */
public class a_2 {
    public static boolean a(Object p0, Object p1) {}
    public static boolean a(Object p0, Object p1, Object p2) {}
}
