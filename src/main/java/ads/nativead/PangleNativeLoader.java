package ads.nativead;

public class PangleNativeLoader {
    public Object renderer;
    public Object placementId;
    public Object loadListener;
    public void notifyLoadFailed(String p0) {
    }
    public int adConfig;
    public Object renderCallback;
    public Object bannerWidth;
    public Object bannerHeight;
    public void reportAdError(String p0) {
    }
}
