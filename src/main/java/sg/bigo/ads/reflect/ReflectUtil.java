package sg.bigo.ads.reflect;

/** ReflectUtil, written from its callers in the part. */
public class ReflectUtil {
    /** True when the class or one of its superclasses is named p1 or p2. */
    public static boolean classMatches(java.lang.Class<?> p0, java.lang.String p1, java.lang.String p2) {
        for (Class<?> c = p0; c != null; c = c.getSuperclass()) {
            if (c.getName().equals(p1) || c.getName().equals(p2)) return true;
        }
        return false;
    }
}
