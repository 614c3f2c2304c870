package ad.nativead;

public class FacebookNativeLoader {
    public Object callback;
    public com.yk.e.object.MainParams adData;
    public Object nativeAd;
    public void onFail(String p0) {
    }
    public android.app.Activity activity;
    public void onError(String p0) {
    }
    public adconfig.AdConfigData adConfig;
    public void notifyLoadFailed(String p0) {
    }
    public void notifyError(String p0) {
    }
    public Object adMeta;
}
