package ad.render;

public class NativeAdLoadListener {
    public void onAdLoaded(android.view.View p0) {
    }
}
