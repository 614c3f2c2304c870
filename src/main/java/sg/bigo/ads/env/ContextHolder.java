package sg.bigo.ads.env;

/** ContextHolder, written from its callers in the part. */
public class ContextHolder {
    public static int getAppState() { return 0; }
    public static Object getNetworkType() { return null; }
}
