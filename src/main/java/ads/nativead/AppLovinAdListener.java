/*
 * Relays AppLovin MAX native events to its AppLovinNativeLoader. A loaded ad stores a network name
 * on the loader and passes the ad to recordAdInfo, a price goes to setPrice, and a load failure
 * goes to notifyLoadFailed.
 */
package ads.nativead;

import com.StringDecoder;
import com.applovin.mediation.MaxAd;

import alsavio.AppLovinListener;

public final class AppLovinAdListener implements AppLovinListener {
    public final AppLovinNativeLoader adHolder;

    public AppLovinAdListener(AppLovinNativeLoader appLovinNativeLoader) {
        adHolder = appLovinNativeLoader;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        AppLovinNativeLoader appLovinNativeLoader = adHolder;
        StringBuilder sb = new StringBuilder(StringDecoder.d(13038));
        // networkName is a decoded prefix followed by the ad's network name, not the bare name.
        appLovinNativeLoader.networkName = sb.append(maxAd.getNetworkName()).toString();
        adHolder.recordAdInfo(maxAd);
    }

    @Override
    public void onPrice(double d) {
        adHolder.setPrice(d);
    }

    @Override
    public void onLoadFailed(String message) {
        adHolder.notifyLoadFailed(message);
    }
}
