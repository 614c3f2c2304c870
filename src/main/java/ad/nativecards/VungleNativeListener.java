/*
 * Routes Vungle native ad events to the owning VungleNativeLoader. Load and play failures both go
 * to onAdFailed, with the message, error message and localized message joined by
 * StringDecoder.d(18). Impressions reach the material callback's onAdShow. A loaded ad that cannot
 * play fails through onLoadFailed with an empty reason; otherwise fresh NativeAdData is stored and
 * onAdLoaded receives null instead of a view. Clicks, start, end and leaving the app are ignored.
 */
package ad.nativecards;

import alsavio.AdUtils;
import com.StringDecoder;
import com.vungle.ads.BaseAd;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAdListener;
import com.vungle.ads.VungleError;
import com.yk.ads.util.AdLog;
import adconfig.AdConfigData;
import render.NativeAdData;

public final class VungleNativeListener implements NativeAdListener {

    public final VungleNativeLoader owner;

    public VungleNativeListener(VungleNativeLoader loader) {
        this.owner = loader;
    }

    @Override
    public final void onAdClicked(final BaseAd ad) {
    }

    @Override
    public final void onAdEnd(final BaseAd ad) {
    }

    @Override
    public final void onAdFailedToLoad(final BaseAd ad, final VungleError adError) {
        VungleNativeLoader loader = this.owner;
        String errorMsg = adError.getMessage() + StringDecoder.d(18) + adError.getErrorMessage() + StringDecoder.d(18) + adError.getLocalizedMessage();
        loader.onAdFailed(errorMsg);
    }

    @Override
    public final void onAdFailedToPlay(final BaseAd ad, final VungleError adError) {
        VungleNativeLoader loader = this.owner;
        String errorMsg = adError.getMessage() + StringDecoder.d(18) + adError.getErrorMessage() + StringDecoder.d(18) + adError.getLocalizedMessage();
        loader.onAdFailed(errorMsg);
    }

    @Override
    public final void onAdImpression(final BaseAd ad) {
        VungleNativeLoader loader = this.owner;
        loader.materialCallback.onAdShow(AdUtils.toAdInfo(null, loader.adSourceInfo));
    }

    @Override
    public final void onAdLeftApplication(final BaseAd ad) {
    }

    @Override
    public final void onAdLoaded(final BaseAd ad) {
        // canPlayAd is checked before anything is stored, so an unplayable ad leaves nativeAdData
        // untouched.
        if (!ad.canPlayAd()) {
            this.owner.onLoadFailed("");
            return;
        }
        try {
            AdConfigData config = this.owner.adConfig;
            // The cast throws ClassCastException for a non-NativeAd. The catch turns that, like
            // any exception here, into onLoadFailed with an empty reason.
            NativeAd nativeAd = (NativeAd) ad;
            this.owner.nativeAdData = new NativeAdData(0);
            VungleNativeLoader loader = this.owner;
            loader.materialCallback.onAdLoaded(null);
        } catch (Exception ex) {
            AdLog.e(ex.getMessage(), ex);
            this.owner.onLoadFailed("");
        }
    }

    @Override
    public final void onAdStart(final BaseAd ad) {
    }
}
