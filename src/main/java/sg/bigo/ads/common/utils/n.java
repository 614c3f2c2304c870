package sg.bigo.ads.common.utils;

/** n, written from its callers in the part. */
public class n {
    public static String a(Object p0) { return null; }
}
