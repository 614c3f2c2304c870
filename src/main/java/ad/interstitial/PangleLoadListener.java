/*
 * Handles the result of the PAG interstitial request. A loaded ad is stored on the
 * PangleInterstitial and given its interaction callback before onAdLoaded fires. Errors go to
 * notifyError as the code and message joined by a fixed string.
 */
package ad.interstitial;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

public final class PangleLoadListener implements PAGInterstitialAdLoadListener {
    public final PangleInterstitial loader;

    public PangleLoadListener(PangleInterstitial pangleInterstitial) {
        this.loader = pangleInterstitial;
    }

    @Override
    public void onAdLoaded(PAGInterstitialAd pAGInterstitialAd) {
        PangleInterstitial pangleInterstitial = this.loader;
        // pagAd and its listener are set before onAdLoaded, so the ad is fully wired when callers
        // react.
        pangleInterstitial.pagAd = pAGInterstitialAd;
        pAGInterstitialAd.setAdInteractionListener(pangleInterstitial.interactionCallback);
        this.loader.loadCallback.onAdLoaded();
    }

    @Override
    public void onError(int i, String str) {
        loader.notifyError( i+ StringDecoder.decode(18) + str);

    }
}
