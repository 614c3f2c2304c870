package sg.bigo.ads.cache2;

/** PrimaryReportWorker, written from its callers in the part. */
public class PrimaryReportWorker extends sg.bigo.ads.cache2.CacheWorker {
    public PrimaryReportWorker() {}
    public PrimaryReportWorker(sg.bigo.ads.cache2.BaseCache p0, sg.bigo.ads.parcel.EventQueue p1, sg.bigo.ads.cache2.CacheWorker.Callback p2, android.content.Context p3, java.lang.Object p4) {}
}
