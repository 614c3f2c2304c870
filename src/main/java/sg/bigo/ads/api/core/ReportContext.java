package sg.bigo.ads.api.core;

/** ReportContext, written from its callers in the part. */
public class ReportContext {
    public sg.bigo.ads.api.core.ResultHolder stats;
}
