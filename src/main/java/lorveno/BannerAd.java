package lorveno;

public class BannerAd extends lorveno.AdInfo2 {
    public BannerAd(android.app.Activity p0, String p1, ads.loader.BannerCallbackAdapter p2) {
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
