package sg.bigo.ads.logging;

/** Logger2, written from its callers in the part. */
public class Logger2 {
    public static void log(java.lang.String p0, java.lang.String p1) {}
    public static void log(int p0, java.lang.String p1, java.lang.String p2) {}
    public static void logWithLevel(int p0, java.lang.String p1, java.lang.String p2) {}
}
