package sg.bigo.ads.common.utils;

/** JsonValidator, written from its callers in the part. */
public class JsonValidator {
    public static boolean isValidJson(java.lang.String p0) { return false; }
}
