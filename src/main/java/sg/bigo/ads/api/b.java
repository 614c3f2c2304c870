package sg.bigo.ads.api;

/** b, written from its callers in the part. */
public class b {
    public static boolean a;
    public int g;
    public static boolean a(Object p0) { return false; }
    public Object c() { return null; }
    public Object d() { return null; }
    public boolean f() { return false; }
    public static class a_2 {
        public long k;
    }
}
