package lorveno;

public class ThirdBannerAd extends lorveno.AdInfo2 {
    public Object listener;
    public app.banner.BaseAdController controller;
    public adconfig.AdConfigData getThirdParams() {
        return null;
    }
    public ThirdBannerAd(android.app.Activity p0, String p1, ads.loader.ThirdBannerAdListener p2) {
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
