package lorveno;

public class NativeAd extends lorveno.AdInfo2 {
    public NativeAd(android.app.Activity p0, String p1, ads.loader.NativeAdForwarder p2) {
    }
    public void setLoadTimeOut(int p0) {
    }
    public void loadAd() {
    }
    public Object layoutMode;
    public Object layoutGravity;
    public void startLoadData(Integer p0, org.json.JSONArray p1) {
    }
    public void setRefreshAdCache(boolean p0) {
    }
}
