package sg.bigo.ads.common.utils;

/** StringUtils, written from its callers in the part. */
public class StringUtils {
    public static boolean isEmpty(Object p0) { return false; }
    public static boolean isNotEmpty(java.lang.String p0) { return false; }
    public static String nullToEmpty(java.lang.String p0) { return null; }
}
