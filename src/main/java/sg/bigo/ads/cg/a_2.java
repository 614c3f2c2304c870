package sg.bigo.ads.cg;

/** a_2, written from its callers in the part. */
public class a_2 {
    public static boolean a(Object p0) {}
    public static boolean a(Object p0, Object p1) { return false; }
}
