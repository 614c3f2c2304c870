package sg.bigo.ads.loader;

/** ReportContext, written from its callers in the part. */
public class ReportContext extends sg.bigo.ads.api.core.ReportContext {
}
