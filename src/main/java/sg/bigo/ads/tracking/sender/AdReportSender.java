package sg.bigo.ads.tracking.sender;

/** AdReportSender, written from its callers in the part. */
public class AdReportSender {
    public static AdReportSender getInstance() { return null; }
    public void report(sg.bigo.ads.config.ConfigLoader p0, Object p1, sg.bigo.ads.config2.SdkConfig2 p2, sg.bigo.ads.config2.ConfigItemMap p3, sg.bigo.ads.request2.AdLoader3 p4) {}
}
