package ad.nativead;

public class FacebookNativeLoader {
    public Object callback;
    public Object adData;
    public Object nativeAd;
    public void onFail(String p0) {
    }
    public Object activity;
    public void onError(String p0) {
    }
    public Object adConfig;
    public void notifyLoadFailed(String p0) {
    }
    public void notifyError(String p0) {
    }
    public Object adMeta;
}
