/*
 * Forwards Bigo ad events to the owning BigoNativeAdLoader. Close and impression events reach its
 * material callback, errors become a load failure, and clicks and opens are ignored.
 */
package ad.nativecards;

import com.StringDecoder;

import alsavio.AdUtils;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;

public final class BigoInteractionListener implements AdInteractionListener {

    public final BigoNativeAdLoader owner;

    public BigoInteractionListener(BigoNativeAdLoader loader) {
        this.owner = loader;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
        this.owner.materialCallback.onAdClose();
    }

    @Override
    public final void onAdError(AdError adError) {
        // The code and the message are joined by the StringDecoder.d(18) text into one failure
        // reason.
        owner.onLoadFailed(adError.getCode() + StringDecoder.d(18) + adError.getMessage());
    }

    @Override
    public final void onAdImpression() {
        BigoNativeAdLoader loader = this.owner;
        loader.materialCallback.onAdShow(AdUtils.toAdInfo(null, loader.adType));
    }

    @Override
    public final void onAdOpened() {
    }
}
