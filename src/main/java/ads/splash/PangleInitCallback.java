package ads.splash;

public class PangleInitCallback implements com.bytedance.sdk.openadsdk.api.init.PAGSdk.PAGInitCallback {
    public PangleInitCallback(ads.splash.PangleSplashAd p0) {
    }
}
