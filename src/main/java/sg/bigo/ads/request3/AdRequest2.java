package sg.bigo.ads.request3;

import java.util.Map;

/** AdRequest2, written from its callers in the part. */
public class AdRequest2 {
    public String abortReason;
    public sg.bigo.ads.parcel.RequestParams adConfig;
    public Object placementId;
    public sg.bigo.ads.config.ConfigLoader reporter;
    public Object requestId;
    public Object sessionId;

    public AdRequest2() {}

    public AdRequest2(sg.bigo.ads.parcel.RequestParams adConfig, sg.bigo.ads.config.ConfigLoader reporter) {
        this.adConfig = adConfig;
        this.reporter = reporter;
    }

    public AdRequest2(sg.bigo.ads.parcel.RequestParams adConfig, sg.bigo.ads.config.ConfigLoader reporter, long delayMs) {
        this(adConfig, reporter);
    }
    public StringBuilder buildUrlParams(long p0, String p1) { return null; }
    public sg.bigo.ads.task.RequestTask createAd() { return null; }
    public void execute() {}
    public sg.bigo.ads.adinfo.AdConfig2 getAdConfig() { return null; }
    public sg.bigo.ads.api.AdInfo2 getAdInfo() { return null; }
    public sg.bigo.ads.task.AdType2 getDefaultPolicy() { return null; }
    public long getDelay() { return 0L; }
    public sg.bigo.ads.threading.LoadStrategy getExecutor() { return null; }
    public int getId() { return 0; }
    public boolean isReady() { return false; }
    public void onError(int p0, int p1, String p2) {}
    public void onEvent(String p0, Map<String, Object> p1) {}
    public void onFailed(String p0, int p1, int p2, String p3, Map<String, Object> p4) {}
    public void onReportEvent(String p0, String p1, Map<String, Object> p2) {}
    public void onSuccess() {}
    public void send() {}
    public void setListener(sg.bigo.ads.request3.ParamCallback p0) {}
    public boolean supportsFallback() { return false; }
    public boolean shouldReport() { return true; }
}
