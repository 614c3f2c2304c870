package sg.bigo.ads.parcel;

/** p, written from its callers in the part. */
public class p {
    public static boolean a(Object p0, Object p1) { return false; }
    public static Object b(Object p0) { return null; }
    public static Object c(Object p0) { return null; }
    public static Object d(android.content.Context p0) { return null; }
}
