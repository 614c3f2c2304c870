package sg.bigo.ads.reflect;

/** ReflectUtil, written from its callers in the part. */
public class ReflectUtil {
    public static boolean classMatches(java.lang.Class<android.content.Context> p0, java.lang.String p1, java.lang.String p2) { return false; }
}
