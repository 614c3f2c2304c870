package sg.bigo.ads.api.core;

/** AdCoreUtils, written from its callers in the part. */
public class AdCoreUtils {
    public static Object encode(java.lang.Object p0) { return null; }
    public static boolean isAutoVisibleType(Object p0) { return false; }
    public static boolean isDefaultEnabledType(int p0) { return false; }
    public static boolean isSizedType(java.lang.Integer p0) { return false; }
    public static boolean isValid(java.lang.Object p0) { return false; }
    public static boolean needsRawJson(int p0) { return false; }
}
