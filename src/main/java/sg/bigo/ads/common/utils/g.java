package sg.bigo.ads.common.utils;

/** g, written from its callers in the part. */
public class g {
    public static boolean a(Object p0, Object p1) {}
    public static String e(Object p0) { return null; }
}
