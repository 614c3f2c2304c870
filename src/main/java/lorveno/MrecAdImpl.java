package lorveno;

public class MrecAdImpl extends lorveno.AdInfo2 {
    public Object showListener;
    public ad.banner.BaseBannerAd bannerAd;
    public MrecAdImpl(android.app.Activity p0, String p1, ads.loader.MrecAdListener p2) {
    }
    public void setLoadTimeOut(int p0) {
    }
    public void loadAd() {
    }
    public Object offsetY;
    public Object offsetX;
    public void startLoadData(Integer p0, org.json.JSONArray p1) {
    }
    public void setRefreshAdCache(boolean p0) {
    }
}
