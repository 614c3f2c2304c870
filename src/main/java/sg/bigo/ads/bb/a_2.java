package sg.bigo.ads.bb;

/** a_2, written from its callers in the part. */
public class a_2 {
    public static String a(Object p0, Object p1, Object p2) { return null; }
}
