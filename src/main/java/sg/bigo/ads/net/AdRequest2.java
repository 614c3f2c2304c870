package sg.bigo.ads.net;

/** AdRequest2, written from its callers in the part. */
public class AdRequest2 {
    public String getExtraInfo() { return null; }
    public String getHost() { return null; }
    public sg.bigo.ads.parcel.PinConfig getPinConfig() { return null; }
    public String getRequestKey() { return getUrl(); }
    public ResultListener getResultListener() { return null; }
    public String getTestUrl() { return null; }
    public String getUrl() { return null; }
    public boolean hasExtraInfo() { return false; }
    public void onNetworkError() {}
    public void onServerResponded() {}
    public boolean shouldSendHost() { return false; }
}
