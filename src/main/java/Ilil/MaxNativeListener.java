/*
 * Forwards AppLovin MAX load results to MaxNativeLoader: a loaded ad's network name is stored with
 * a decoded prefix and the ad is recorded, errors fail the load, and revenue amounts go to
 * reportRevenue.
 */
package Ilil;

import alsavio.AppLovinListener;

import com.StringDecoder;
import com.applovin.mediation.MaxAd;

public final class MaxNativeListener implements AppLovinListener {

    public final MaxNativeLoader owner;

    public MaxNativeListener(MaxNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        owner.networkName = StringDecoder.d(13038) + ad.getNetworkName();
        owner.recordAdInfo(ad);
    }

    @Override
    public void onError(String errorMsg) {
        owner.failLoad(errorMsg);
    }

    @Override
    public void onRevenue(double rev) {
        owner.reportRevenue(rev);
    }
}
