package sg.bigo.ads.bm;

/** Logger2, written from its callers in the part. */
public class Logger2 {
    public static void log(java.lang.String p0, java.lang.String p1) {}
    public static void log(int p0, java.lang.String p1, java.lang.String p2) {}
    public static void log(int p0, int p1, java.lang.String p2, java.lang.String p3) {}
    public static void warn(java.lang.String p0, java.lang.String p1) {}
}
