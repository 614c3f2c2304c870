package Ilil;

public class FbNativeAd {
    public void failLoad(String p0) {
    }
    public Object nativeAd;
    public Object placementId;
    public Object adListener;
    public android.app.Activity activity;
    public void notifyLoadFailed(String p0) {
    }
    public Object callback;
    public String adType;
    public adconfig.AdConfigData config;
    public Object width;
    public Object height;
}
