package alsavio;

public class AdViewDestroyer {
    public static void destroy(com.yk.e.subad.BannerView p0) {
    }
    public static void removeFromParent(com.applovin.mediation.nativeAds.MaxNativeAdView p0) {
    }
    public static void destroy(com.yk.e.adview.WorldNativeView p0) {
    }
    public static void destroy(android.view.View p0) {
    }
    public static void destroy(com.yk.e.adview.PauseInterstitialView p0) {
    }
    public static void attach(Object p0) {
    }
    public static void detach(com.yk.e.subad.NativeView p0) {
    }
    public static void destroyView(com.brilano.sdk.nativead.api.ATNativeAdView p0) {
    }
}
