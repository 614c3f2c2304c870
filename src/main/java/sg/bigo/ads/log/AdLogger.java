package sg.bigo.ads.log;

/** AdLogger, written from its callers in the part. */
public class AdLogger {
    public static void log(int p0, java.lang.String p1, java.lang.String p2) {}
}
