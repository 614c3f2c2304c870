package sg.bigo.ads.ci;

/** g, written from its callers in the part. */
public class g {
    public static boolean a() { return false; }
    public static boolean a(Object p0) { return false; }
    public static class a_2 {
        public static boolean a;
        public Object b;
        public Object c;
    }
}
