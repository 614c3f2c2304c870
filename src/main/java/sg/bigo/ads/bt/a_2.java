package sg.bigo.ads.bt;

/** a_2, written from its callers in the part. */
public class a_2 {
    public static int G() { return 0; }
    public static void c(Object p0) {}
    public static void e(Object p0) {}
    public static void f(long p0) {}
    public static long i() { return 0L; }
    public static int j(java.lang.Object p0) { return 0; }
    public static void k(java.lang.Object p0) {}
    public static int l() { return 0; }
    public static int n() { return 0; }
    public static int o() { return 0; }
    public static int p() { return 0; }
    public static int q() { return 0; }
    public static boolean r() { return false; }
    public static Object s() { return null; }
    public static boolean t() { return false; }
    public static void u() {}
}
