package sg.bigo.ads.api.core;

/** a_2, written from its callers in the part. */
public class a_2 {
    public static boolean d(java.lang.Object p0) { return false; }
}
