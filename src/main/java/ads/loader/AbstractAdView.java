package ads.loader;

public class AbstractAdView {
    public void logWithPlatform(String p0) {
    }
    public com.yk.e.callBack.MainCustomNativeAdCallBack customNativeCb;
    public void reportError(int p0, String p1) {
    }
}
