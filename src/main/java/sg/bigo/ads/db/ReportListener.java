package sg.bigo.ads.db;

/** ReportListener, written from its callers in the part. */
public class ReportListener {
}
