package sg.bigo.ads.cache2;

/** SecondaryReportWorker, written from its callers in the part. */
public class SecondaryReportWorker extends sg.bigo.ads.cache2.CacheWorker {
    public SecondaryReportWorker() {}
    public SecondaryReportWorker(sg.bigo.ads.cache2.BaseCache p0, sg.bigo.ads.parcel.EventQueue p1, android.content.Context p2, java.lang.Object p3) {}
}
