package sg.bigo.ads.device;

/** RootDetector, written from its callers in the part. */
public class RootDetector {
    public static String getBuildInfo() { return null; }
    public static String getSystemProperties() { return null; }
}
