package sg.bigo.ads.cache2;

/** SecondaryReportWorker, written from its callers in the part: the worker of the secondary event lane, without a callback. */
public class SecondaryReportWorker extends sg.bigo.ads.cache2.CacheWorker {
    public SecondaryReportWorker(sg.bigo.ads.cache2.BaseCache p0, sg.bigo.ads.parcel.EventQueue p1, android.content.Context p2, long p3) {
        super(p0, p1, null, p2, p3);
    }
}
