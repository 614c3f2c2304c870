package ads.splash;

public class SplashAdHost {
    public Object adCallback;
    public void notifyError(String p0) {
    }
}
