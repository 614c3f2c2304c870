package sg.bigo.ads.parcel;

/** EventQueue, written from its callers in the part. */
public class EventQueue {
    public void send(java.util.HashMap<java.lang.String,java.lang.Object> p0, sg.bigo.ads.report2.ReportCallback p1) {}
    public void upload(java.util.HashMap p0, sg.bigo.ads.cache2.CacheWorker.Callback p1) {}
}
