package alsavio;

public class NativeAdCallback {
    public void onAdLoaded(com.applovin.mediation.nativeAds.MaxNativeAdView p0) {
    }
}
