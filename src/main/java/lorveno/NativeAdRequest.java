package lorveno;

public class NativeAdRequest {
    public NativeAdRequest(android.app.Activity p0, String p1, ads.loader.NativeAdLoadForwarderForWdNative p2) {
    }
    public void setLoadTimeOut(int p0) {
    }
    public void loadAd() {
    }
    public Object adLimit;
    public Object adPosition;
    public Object mainLayoutParams;
    public Object tagParams;
    public Object bottomLayoutParams;
    public Object adLayoutParams;
    public Object titleTextParams;
    public Object imageParams;
    public Object descTextParams;
    public Object subTitleParams;
    public void startLoadData(Integer p0, org.json.JSONArray p1) {
    }
    public void setRefreshAdCache(boolean p0) {
    }
}
