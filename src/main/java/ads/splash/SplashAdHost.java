package ads.splash;

public class SplashAdHost {
    public com.yk.e.callBack.MainSplashAdCallBack adCallback;
    public void notifyError(String p0) {
    }
}
