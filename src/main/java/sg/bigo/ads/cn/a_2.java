package sg.bigo.ads.cn;

/** a_2, written from its callers in the part. */
public class a_2 {
    public static boolean a(Object p0, Object p1, Object p2, Object p3, java.lang.Integer p4) { return false; }
}
