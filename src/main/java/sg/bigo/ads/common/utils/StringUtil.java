package sg.bigo.ads.common.utils;

/** StringUtil, written from its callers in the part. */
public class StringUtil {
    public static boolean isEmpty(CharSequence p0) { return p0 == null || p0.length() == 0; }
}
