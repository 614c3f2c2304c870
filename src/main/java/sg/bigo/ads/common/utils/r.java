package sg.bigo.ads.common.utils;

/** r, written from its callers in the part. */
public class r {
    public static boolean a(Object p0) { return false; }
    public static boolean a(Object p0, Object p1) { return false; }
    public static Object d(java.lang.String p0) { return null; }
}
