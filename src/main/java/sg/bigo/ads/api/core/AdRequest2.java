package sg.bigo.ads.api.core;

/** AdRequest2, written from its callers in the part. */
public class AdRequest2 {
    public String traceId;
    public String source;
    public String token;
    public Object getAttempt() { return null; }
    public String getChannel() { return null; }
    public int getConnectTime() { return 0; }
    public Object getDetail() { return null; }
    public int getEndTime() { return 0; }
    public long getFinishTime() { return 0L; }
    public String getRegion() { return null; }
    public String getRequestId() { return null; }
    public int getResponseTime() { return 0; }
    public Object getRetryTimes() { return null; }
    public String getSource() { return source; }
    public int getStartTime() { return 0; }
    public String getTraceId() { return null; }
}
