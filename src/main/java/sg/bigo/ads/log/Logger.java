package sg.bigo.ads.log;

/** Logger, written from its callers in the part. */
public class Logger {
    public static void log(int p0, java.lang.String p1, java.lang.String p2) {}
}
