package sg.bigo.ads.report;

/** AdvertisingSignalProvider, written from its callers in the part. */
public class AdvertisingSignalProvider {
    public static sg.bigo.ads.report.AdvertisingSignalProvider getInstance() { return null; }
    public void report(java.lang.String p0, Object p1) {}
}
