package sg.bigo.ads.api.core;

/** AdCallback, written from its callers in the part. */
public class AdCallback {
    public boolean trackingEnabled;
    public boolean isReportAllowed(int p0) { return false; }
    public boolean isRetryDue(long p0, long p1) { return false; }
    public boolean isTypeEnabled(int p0) { return false; }
    public void parse(org.json.JSONObject p0) {}
    public boolean shouldRetry(int p0) { return false; }
}
