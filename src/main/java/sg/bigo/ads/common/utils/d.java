package sg.bigo.ads.common.utils;

/** d, written from its callers in the part. */
public class d {
    public static boolean a(Object p0) { return false; }
    public static int b(Object p0) { return 0; }
    public static Object c(Object p0) { return null; }
    public static android.content.pm.PackageInfo e(Object p0, java.lang.String p1) { return null; }
    public static int f(java.lang.Object p0, java.lang.Object p1) { return 0; }
}
