package alsavio;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/** A MAX native ad kept for its ad unit after its controller was done: loader, ad and view. */
public class CachedNativeAd {
    public MaxNativeAdLoader loader;
    public MaxAd ad;
    public MaxNativeAdView adView;
    public MaxAd maxAd;

    public CachedNativeAd(int ignored) {
    }
}
