package sg.bigo.ads.report;

/** AdReportUtils, written from its callers in the part. */
public class AdReportUtils {
    public static class ReportListener {
        public void onDelivered() {}
        public void onFinished() {}
        public boolean shouldReport(int p0) { return false; }
    }
}
