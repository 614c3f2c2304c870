/*
 * Receives Audience Network native ad events for FacebookNativeLoader. A load is accepted only
 * when the loaded ad is the same instance the loader holds in bannerAd and has not been
 * invalidated; the next step is then posted to the UI thread through BannerSizeRunnable. Errors
 * and caught exceptions reach notifyError. Impressions become onAdShow with AdInfo built from the
 * ad and the loader's adMeta.
 */
package ads.nativead;

import com.StringDecoder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.yk.ads.util.AdLog;

import alsavio.AdUtils;

public final class FacebookNativeAdListener implements NativeAdListener {
    public final FacebookNativeLoader adHolder;

    public FacebookNativeAdListener(FacebookNativeLoader facebookNativeLoader) {
        adHolder = facebookNativeLoader;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            NativeAdBase nativeAdBase = adHolder.bannerAd;
            // The identity comparison rejects callbacks for any ad other than the loader's current
            // one, including when bannerAd is null.
            if (nativeAdBase == null || nativeAdBase != ad) {
                adHolder.notifyLoadFailed(StringDecoder.d(13058));
            } else if (nativeAdBase.isAdInvalidated()) {
                adHolder.notifyLoadFailed(StringDecoder.d(13057));
            } else {
                adHolder.activity.runOnUiThread(new BannerSizeRunnable(
                    this));
            }
        } catch (Exception exception) {
            AdLog.e(exception.getMessage(), exception);
            adHolder.notifyError(exception.getMessage());
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adHolder.notifyError(adError.getErrorCode() + StringDecoder.d(18) + adError.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        FacebookNativeLoader facebookNativeLoader = adHolder;
        facebookNativeLoader.callback.onAdShow(AdUtils.toAdInfo(ad, facebookNativeLoader.adMeta));
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
