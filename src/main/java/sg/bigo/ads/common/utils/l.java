package sg.bigo.ads.common.utils;

/** l, written from its callers in the part. */
public class l {
    public static boolean a(Object p0) { return false; }
}
