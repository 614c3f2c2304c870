package sg.bigo.ads.common.utils;

/** q, written from its callers in the part. */
public class q {
    public static Object b() { return null; }
}
