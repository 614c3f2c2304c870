package sg.bigo.ads.report2;

/** ReportCallback, written from its callers in the part. */
public class ReportCallback {
    public ReportCallback() {}
    public ReportCallback(sg.bigo.ads.report2.EventReporter p0, java.util.List<sg.bigo.ads.model.TaskRecord> p1) {}
}
