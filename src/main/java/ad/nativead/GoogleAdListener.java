package ad.nativead;

import com.StringDecoder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import alsavio.AdUtils;
import alsavio.AdViewDestroyer;

/** The AdMob world native's events: the rendered view on load, then impressions and clicks. */
public class GoogleAdListener extends AdListener {
    public final GoogleNativeLoader loader;

    public GoogleAdListener(GoogleNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded() {
        if (loader.adLoader == null) return;
        AdViewDestroyer.destroyView(loader.adLoader.view);
        loader.callback.onAdLoaded(loader.adLoader.view);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        loader.notifyLoadFailed(error.getCode() + StringDecoder.d(18) + error.getMessage());
    }

    @Override
    public void onAdImpression() {
        loader.callback.onAdShow(AdUtils.toAdInfo(loader.adInfo, loader.adType));
    }

    @Override
    public void onAdClicked() {
        loader.callback.onAdClick();
    }
}
