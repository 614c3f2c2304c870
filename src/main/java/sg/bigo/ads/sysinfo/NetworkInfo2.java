package sg.bigo.ads.sysinfo;

/** NetworkInfo2, written from its callers in the part. */
public class NetworkInfo2 {
    public static String getNetworkType(android.content.Context p0) { return null; }
    public static boolean isConnected(android.content.Context p0) { return false; }
}
