/*
 * Receives Vungle native ad events for VungleNativeLoader. Load and play failures are reported
 * through onFail, impressions become onAdShow on the loader's callback, and a successful load is
 * checked and then reported through onAdLoaded. Clicks, start, end and leaving the application are
 * ignored.
 */
package ad.nativead;

import alsavio.AdUtils;

import com.StringDecoder;
import com.vungle.ads.BaseAd;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAdListener;
import com.vungle.ads.VungleError;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.IDUtil;

public final class VungleAdListener implements NativeAdListener {

    ////////////////////////////////////////////////////////////////////
    public final VungleNativeLoader loader;

    ////////////////////////////////////////////////////////////////////
    public VungleAdListener(VungleNativeLoader config) {
        this.loader = config;
    }
    /** @noinspection EmptyMethod*/
    @Override
    public void onAdClicked(BaseAd baseAd) { }
    /** @noinspection EmptyMethod*/
    @Override
    public void onAdEnd(BaseAd baseAd) { }
    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError adError) {
        // The failure text joins the message, the SDK error message and the localized message with
        // one separator, so all three parts appear even when a part is null, which Java string
        // joining turns into the text null.
        String separator = StringDecoder.d(18);
        loader.onFail(adError.getMessage() + separator + adError.getErrorMessage() + separator + adError.getLocalizedMessage());
    }
    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {
        String separator = StringDecoder.d(18);
        loader.onFail(adError.getMessage() + separator + adError.getErrorMessage() + separator + adError.getLocalizedMessage());
    }
    @Override
    public void onAdImpression(BaseAd baseAd) {
        loader.callback.onAdShow(AdUtils.toAdInfo(null, loader.adData));
    }
    /** @noinspection EmptyMethod*/
    @Override
    public void onAdLeftApplication(BaseAd baseAd) {}
    @Override
    public void onAdLoaded(BaseAd ad) {
        // A null ad, or one that cannot play, is reported as a failure with an empty message.
        if (ad == null || !ad.canPlayAd()) {
            loader.onFail("");
            return;
        }
        try {
            // The offset itself is unused; a missing resource ends in the catch below.
            loader.activity.getResources().getDimensionPixelOffset(IDUtil.getDimen(loader.activity, StringDecoder.d(13067)));
            NativeAd nativeAd = (NativeAd) ad;
            loader.callback.onAdLoaded(null);
        }
        catch (Exception e){
            AdLog.e(e.getMessage(), e);
            loader.onFail("");
        }
    }
    /** @noinspection EmptyMethod*/
    @Override
    public void onAdStart(BaseAd baseAd) {
    }
}
