package sg.bigo.ads.net;

/** HostUtils, written from its callers in the part. */
public class HostUtils {
    public static String normalize(java.lang.String p0) { return null; }
}
