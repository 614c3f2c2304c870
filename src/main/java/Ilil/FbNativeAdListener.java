/*
 * Handles Facebook native ad events for FbNativeAd. A load is accepted only for the ad instance
 * the owner currently holds and only while that ad is still valid, and rendering is then handed to
 * NativeRenderTask on the UI thread. Impressions reach the owner's callback as show events, and
 * errors become load failures carrying the code and message.
 */
package Ilil;

import com.StringDecoder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.yk.ads.util.AdLog;

import alsavio.AdUtils;

public final class FbNativeAdListener implements NativeAdListener {

    public final FbNativeAd owner;

    public FbNativeAdListener(FbNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            // Rejects a missing ad or an ad object other than owner.nativeAd, such as a result
            // from an earlier request after the field was replaced.
            if (owner.nativeAd == null || owner.nativeAd != ad) {
                owner.failLoad(StringDecoder.d(13058));
                return;
            }
            if (owner.nativeAd.isAdInvalidated()) {
                owner.failLoad(StringDecoder.d(13057));
                return;
            }
            // Rendering creates and attaches views, so it is posted to the activity's UI thread.
            owner.activity.runOnUiThread(new NativeRenderTask(this));
        } catch (Exception e) {
            // Exceptions here end in notifyLoadFailed rather than failLoad.
            AdLog.e(e.getMessage(), e);
            owner.notifyLoadFailed(e.getMessage());
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
        owner.callback.onAdShow(
                AdUtils.toAdInfo(ad, owner.adType)
        );
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        owner.notifyLoadFailed(
                adError.getErrorCode() + StringDecoder.d(18) + adError.getErrorMessage()
        );
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
