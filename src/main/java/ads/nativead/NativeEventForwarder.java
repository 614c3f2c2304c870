/*
 * Forwards ATNative ad view events to AtNativeLoader's callback. An impression records the SDK ad
 * info on the loader and then signals onAdShow with a freshly constructed AdInfo. Video start and
 * end map to onAdVideoStart and onAdVideoComplete, and clicks and progress are ignored.
 */
package ads.nativead;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.nativead.api.ATNativeAdView;
import com.brilano.sdk.nativead.api.ATNativeEventListener;
import com.yk.e.object.AdInfo;

public final class NativeEventForwarder implements ATNativeEventListener {
    public final AtNativeLoader loader;

    public NativeEventForwarder(AtNativeLoader atNativeLoader) {
        loader = atNativeLoader;
    }

    @Override
    public void onAdClicked(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
    }

    @Override
    public void onAdImpressed(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
        loader.recordAdInfo(aTAdInfo);
        loader.callback.onAdShow(new AdInfo());
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView aTNativeAdView) {
        loader.callback.onAdVideoComplete();
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView aTNativeAdView, int i) {
    }

    @Override
    public void onAdVideoStart(ATNativeAdView aTNativeAdView) {
        loader.callback.onAdVideoStart();
    }
}
