/*
 * Forwards Bigo ad interaction events to the loader's callback. Impressions become onAdShow with
 * ad info built from its ad data, errors become onFail with code and message joined, and closes
 * become onAdClose; clicks and opens are ignored.
 */
package ad.nativead;

import alsavio.AdUtils;
import com.StringDecoder;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;

public final class BigoInteractionListener implements AdInteractionListener {
    public final MrecReqCallback loader;
    public BigoInteractionListener(MrecReqCallback config) {
        this.loader = config;
    }

    @Override
    public void onAdImpression() {
        loader.callback.onAdShow(AdUtils.toAdInfo(null, loader.adData));
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdError(AdError adError) {
        loader.onFail(adError.getCode() + StringDecoder.d(18) + adError.getMessage());
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        loader.callback.onAdClose();
    }
}
