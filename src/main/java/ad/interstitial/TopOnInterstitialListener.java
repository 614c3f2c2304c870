/*
 * Bridges the interstitial SDK's listener events to the provider's loadCallback. Load, show,
 * close, video start and video end are forwarded one to one. Load errors and video errors both go
 * to notifyError as the AdError's string form. Clicks are not forwarded.
 */
package ad.interstitial;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.interstitial.api.ATInterstitialListener;
import com.yk.e.object.AdInfo;

public final class TopOnInterstitialListener implements ATInterstitialListener {
    public final AnyThinkInterstitialProvider provider;

    public TopOnInterstitialListener(AnyThinkInterstitialProvider anyThinkInterstitialProvider) {
        this.provider = anyThinkInterstitialProvider;
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo aTAdInfo) {
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo aTAdInfo) {
       provider.loadCallback.onAdClose();

    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
       provider.notifyError(adError.toString());

    }

    @Override
    public void onInterstitialAdLoaded() {
       provider.loadCallback.onAdLoaded();

    }

    @Override
    public void onInterstitialAdShow(ATAdInfo aTAdInfo) {
        // The SDK's ATAdInfo is stored on the provider before onAdShow, which receives a newly
        // constructed AdInfo rather than data from aTAdInfo.
        this.provider.saveAdInfo(aTAdInfo);
        provider.loadCallback.onAdShow( new AdInfo());

    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo aTAdInfo) {
      provider.loadCallback.onAdVideoComplete();

    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
       provider.notifyError(adError.toString());

    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo aTAdInfo) {
       provider.loadCallback.onAdVideoStart();

    }
}
