/*
 * Receives Google ad events for GoogleNativeLoader: load failures become onLoadFailed messages,
 * impressions become onAdShow with revenue info, and load completion hands the loader's view to
 * onAdLoaded.
 */
package app.nativead;

import com.StringDecoder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.yk.ads.util.AdLog;

import alsavio.AdUtils;
import alsavio.AdViewDestroyer;

/**
 * Native广告监听器
 */
public final class NativeAdListener2 extends AdListener {

    public final GoogleNativeLoader owner;

    public NativeAdListener2(GoogleNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The error code and message are joined with a separator into one string.
        owner.onLoadFailed(loadAdError.getCode() + StringDecoder.decode(18) + loadAdError.getMessage());
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        // owner.adInfo is rebuilt by NativeAdLoadCallback.onPaidEvent; if no paid event has
        // arrived yet, whatever the field held before is converted instead.
        owner.callback.onAdShow(AdUtils.toAdInfo(owner.adInfo, owner.adUnitId));
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // failed is set when rendering in the forNativeAd handler threw, so an ad that could not
        // be bound is not reported as loaded.
        if (owner.failed) {
            AdLog.i(StringDecoder.decode(19580));
            return;
        }
        AdViewDestroyer.destroyView(owner.adView);
        owner.callback.onAdLoaded(owner.adView);
    }

}
