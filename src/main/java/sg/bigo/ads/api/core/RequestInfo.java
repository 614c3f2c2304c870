package sg.bigo.ads.api.core;

/** RequestInfo, written from its callers in the part. */
public class RequestInfo {
    public String requestId;
    public java.lang.Long timestamp;
    public String getBiddingData() { return null; }
    public String getBiddingExtra() { return null; }
    public Integer getFlag() { return null; }
    public String getGroupId() { return null; }
    public String getRequestKey() { return null; }
    public String getVersion() { return null; }
}
