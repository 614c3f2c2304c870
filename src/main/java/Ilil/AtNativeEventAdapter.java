/*
 * Relays impression events from a TopOn native ad view back to the owning TopOnNativeAd. On
 * impression it stores the SDK's ad info on the owner, then tells the owner's callback the ad was
 * shown. Click and video start, end and progress events are received but do nothing.
 */
package Ilil;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.nativead.api.ATNativeAdView;
import com.brilano.sdk.nativead.api.ATNativeEventListener;
import com.yk.e.object.AdInfo;

public final class AtNativeEventAdapter implements ATNativeEventListener {

    public final TopOnNativeAd owner;

    public AtNativeEventAdapter(TopOnNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {
        owner.recordAdInfo(entity);
        // The show event carries a new, empty AdInfo rather than data taken from entity, and
        // owner.callback must be set by now or this throws a NullPointerException.
        owner.callback.onAdShow(
                new AdInfo()
        );
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {
    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
    }
}
