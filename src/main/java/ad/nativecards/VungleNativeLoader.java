package ad.nativecards;

public class VungleNativeLoader {
    public com.yk.e.object.MainParams adData;
    public void onFail(String p0) {
    }
    public Object config;
    public void onAdFailed(String p0) {
    }
    public com.yk.e.callBack.MainMaterialCallback materialCallback;
    public String adSourceInfo;
    public void onLoadFailed(String p0) {
    }
    public adconfig.AdConfigData adConfig;
    public Object nativeAdData;
    public Object placementId;
    public Object adListener;
}
