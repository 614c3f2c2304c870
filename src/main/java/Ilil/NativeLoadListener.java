package Ilil;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import alsavio.AdViewDestroyer;

/** The MAX native banner's loaded view goes to the banner's callback. */
public class NativeLoadListener extends alsavio.NativeAdCallback {
    public final MaxNativeLoader owner;

    public NativeLoadListener(MaxNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(MaxNativeAdView view) {
        AdViewDestroyer.destroyView(view);
        owner.callback.onAdLoaded(view);
    }
}
