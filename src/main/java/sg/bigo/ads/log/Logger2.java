package sg.bigo.ads.log;

/** Logger2, written from its callers in the part. */
public class Logger2 {
    public static void log(java.lang.String p0, java.lang.String p1) {}
    public static void log(int p0, java.lang.String p1, java.lang.String p2) {}
    public static void logAt(int p0, int p1, java.lang.String p2, java.lang.String p3) {}
    public static void logMessage(java.lang.String p0, java.lang.String p1) {}
    public static void logWithLevel(int p0, java.lang.String p1, java.lang.String p2) {}
    public static Object report(int p0, Object p1, java.lang.String p2) { return null; }
    public static void reportWithLevel(int p0, int p1, java.lang.String p2, java.lang.String p3) {}
}
