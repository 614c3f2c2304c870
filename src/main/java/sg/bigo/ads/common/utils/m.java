package sg.bigo.ads.common.utils;

/** m, written from its callers in the part. */
public class m {
    public static String a(Object p0, Object p1) { return null; }
}
