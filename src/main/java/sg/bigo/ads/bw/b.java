package sg.bigo.ads.bw;

/** b, written from its callers in the part. */
public class b {
    public static boolean a() {}
    public static int b(Object p0) { return 0; }
    public static int d(java.lang.Object p0) { return 0; }
    public static int f(java.lang.Object p0) { return 0; }
    public static void g(android.content.Context p0) {}
    public static void i(android.content.Context p0) {}
}
