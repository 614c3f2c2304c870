/*
 * Forwards the native ad's impression and video start and end events to the owning loader's
 * callback; clicks and video progress are received but ignored.
 */
package app.nativead;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.nativead.api.ATNativeAdView;
import com.brilano.sdk.nativead.api.ATNativeEventListener;
import com.yk.e.object.AdInfo;

/**
 * 广告监听器
 */
public final class AtNativeEventListener implements ATNativeEventListener {

    public final AtNativeLoader owner;

    public AtNativeEventListener(AtNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
    }

    @Override
    public final void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        // Impression data is recorded on the loader first, then the callback receives a freshly
        // created AdInfo with no fields set here.
        owner.trackAdInfo(atAdInfo);
        AdInfo adInfo = new AdInfo();
        owner.callback.onAdShow(adInfo);
    }

    @Override
    public final void onAdVideoStart(ATNativeAdView atNativeAdView) {
        owner.callback.onAdVideoStart();
    }

    @Override
    public final void onAdVideoEnd(ATNativeAdView atNativeAdView) {
        owner.callback.onAdVideoComplete();
    }

    @Override
    public final void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

    }
}
