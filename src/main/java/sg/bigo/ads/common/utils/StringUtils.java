package sg.bigo.ads.common.utils;

/** StringUtils, written from its callers in the part. */
public class StringUtils {
    public static boolean isEmpty(CharSequence p0) { return p0 == null || p0.length() == 0; }
    public static boolean isNotEmpty(java.lang.String p0) { return !isEmpty(p0); }
    public static String nullToEmpty(java.lang.String p0) { return p0 == null ? "" : p0; }
}
