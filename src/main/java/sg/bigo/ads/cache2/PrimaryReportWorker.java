package sg.bigo.ads.cache2;

/** PrimaryReportWorker, written from its callers in the part: the worker of the primary event lane. */
public class PrimaryReportWorker extends sg.bigo.ads.cache2.CacheWorker {
    public PrimaryReportWorker(sg.bigo.ads.cache2.BaseCache p0, sg.bigo.ads.parcel.EventQueue p1, sg.bigo.ads.cache2.CacheWorker.Callback p2, android.content.Context p3, long p4) {
        super(p0, p1, p2, p3, p4);
    }
}
