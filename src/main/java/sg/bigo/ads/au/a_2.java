package sg.bigo.ads.au;

/** a_2, written from its callers in the part. */
public class a_2 {
    public static boolean a(Object p0, Object p1) { return false; }
    public static void b(Object p0, android.content.ContentValues p1) {}
    public static void b(Object p0, java.lang.String p1, Object p2) {}
    public static class a_3 {
        public void a() {}
        public void a(String p0) {}
    }
}
