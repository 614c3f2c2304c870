package ads.nativead;

import com.StringDecoder;
import com.vungle.ads.BaseAd;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAdListener;
import com.vungle.ads.VungleError;

import ad.render.BigoNativeRenderer;
import alsavio.AdUtils;

/** The Vungle natural native's events: a loaded ad is shown as a view of its texts. */
public class YkNativeAdListener implements NativeAdListener {
    public final YkNativeLoader owner;

    public YkNativeAdListener(YkNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(BaseAd ad) {
        NativeAd nativeAd = (NativeAd) ad;
        owner.callback.onAdLoaded(BigoNativeRenderer.textView(owner.activity, 1000, 570, 0, 0,
                nativeAd.getAdTitle(), nativeAd.getAdBodyText(), nativeAd.getAdCallToActionText()));
    }

    @Override
    public void onAdStart(BaseAd ad) {
    }

    @Override
    public void onAdImpression(BaseAd ad) {
        owner.callback.onAdShow(AdUtils.toAdInfo(null, owner.adType));
    }

    @Override
    public void onAdEnd(BaseAd ad) {
        owner.callback.onAdClose();
    }

    @Override
    public void onAdClicked(BaseAd ad) {
        owner.callback.onAdClick();
    }

    @Override
    public void onAdLeftApplication(BaseAd ad) {
    }

    @Override
    public void onAdFailedToLoad(BaseAd ad, VungleError error) {
        owner.notifyLoadFailed(error.getCode() + StringDecoder.d(18) + error.getErrorMessage());
    }

    @Override
    public void onAdFailedToPlay(BaseAd ad, VungleError error) {
        owner.notifyLoadFailed(error.getCode() + StringDecoder.d(18) + error.getErrorMessage());
    }
}
