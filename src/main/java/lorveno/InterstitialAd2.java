package lorveno;

public class InterstitialAd2 {
    public Object showListener;
    public InterstitialAd2(android.app.Activity p0, String p1, ads.loader.MaterialAdListener p2) {
    }
    public void setLoadTimeOut(int p0) {
    }
    public Object offsetY;
    public Object offsetX;
    public Object preload;
    public Object showCloseButton;
    public void loadAd() {
    }
    public void startLoadData(Integer p0, org.json.JSONArray p1) {
    }
    public void setRefreshAdCache(boolean p0) {
    }
}
