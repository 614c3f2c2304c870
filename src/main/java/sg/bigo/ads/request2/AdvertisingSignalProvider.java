package sg.bigo.ads.request2;

/** AdvertisingSignalProvider, written from its callers in the part. */
public class AdvertisingSignalProvider {
    public Object failureTimes;
    public java.util.concurrent.atomic.AtomicInteger state;
    public boolean canLoad(java.lang.String p0) { return false; }
    public static AdvertisingSignalProvider getInstance() { return null; }
    public void markReady() {}
    public static boolean shouldRecord(java.util.Map<java.lang.String,java.lang.Long> p0, java.lang.String p1) { return false; }
}
