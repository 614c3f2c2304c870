package ad.nativecards;

import com.StringDecoder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAdView;

import alsavio.AdUtils;

/** The material's Facebook native banner: rendered once loaded, its impression and click reported. */
public class FacebookBannerListener implements NativeAdListener {
    public final FacebookNativeBannerLoader loader;

    public FacebookBannerListener(FacebookNativeBannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (loader.nativeBannerAd != ad) {
            loader.onLoadFailed(StringDecoder.d(13058));
            return;
        }
        loader.adView = NativeBannerAdView.render(loader.activity, loader.nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
        loader.callback.onAdLoaded(loader.adView);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        loader.onLoadFailed(error.getErrorCode() + StringDecoder.d(18) + error.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        loader.callback.onAdShow(AdUtils.toAdInfo(ad, loader.adType));
    }

    @Override
    public void onAdClicked(Ad ad) {
        loader.callback.onAdClick();
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
