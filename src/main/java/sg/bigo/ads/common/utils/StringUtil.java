package sg.bigo.ads.common.utils;

/** StringUtil, written from its callers in the part. */
public class StringUtil {
    public static boolean isEmpty(Object p0) { return false; }
}
