package sg.bigo.ads;

/** AdsHelper, written from its callers in the part. */
public class AdsHelper {
    public static Object adsDefaults() { return null; }
    public static Object bannerDefaults() { return null; }
    public static Object defaultKey() { return null; }
    public static Object resolve(java.lang.Object p0, java.lang.String p1) { return null; }
    public static Object splashDefaults() { return null; }
}
