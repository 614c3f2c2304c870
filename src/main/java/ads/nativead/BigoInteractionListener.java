/*
 * Forwards Bigo interaction events to the owning session's callback. An impression becomes
 * onAdShow with ad info built from the session's placement, a close becomes onAdClose, and an
 * error goes to reportAdError as code and message. Clicks and opens are ignored. owner.callback is
 * set in loadAd.
 */
package ads.nativead;

import com.SigL360;

import alsavio.AdUtils;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;

public final class BigoInteractionListener implements AdInteractionListener {

    public final BigoAdSession owner;

    public BigoInteractionListener(BigoAdSession owner) {
        this.owner = owner;
    }

    @Override
    public void onAdImpression() {
        owner.callback.onAdShow(AdUtils.toAdInfo(null, owner.adPlacement));
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        owner.callback.onAdClose();
    }

    @Override
    public void onAdError(AdError adError) {
        owner.reportAdError(adError.getCode() + SigL360.d(18) + adError.getMessage());
    }
}
