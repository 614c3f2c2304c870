package sg.bigo.ads.common.utils;

/** UrlUtil, written from its callers in the part. */
public class UrlUtil {
    public static String replaceHost(java.lang.String p0, java.lang.String p1) { return null; }
}
