package sg.bigo.ads.common.utils;

/** f, written from its callers in the part. */
public class f {
    public static float a(Object p0) { return 0f; }
    public static android.graphics.Point d(java.lang.Object p0) { return null; }
}
