package lorveno;

public class CustomNativeAdRequest extends lorveno.AdInfo2 {
    public CustomNativeAdRequest(android.app.Activity p0, String p1, ads.loader.CustomNativeAdForwarder p2) {
    }
    public void setLoadTimeOut(int p0) {
    }
    public void loadAd() {
    }
    public Object adViewBinder;
    public void startLoadData(int p0, org.json.JSONArray p1) {
    }
    public void setRefreshAdCache(boolean p0) {
    }
}
