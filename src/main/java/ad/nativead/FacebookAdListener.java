/*
 * Listens to a Facebook native ad and drives FacebookNativeLoader with the outcome. Impressions go
 * to the loader's callback and SDK errors go to onError. A load event is checked against the
 * loader's own ad before rendering is handed to the UI thread through NativeBannerRenderTask.
 */
package ad.nativead;

import alsavio.AdUtils;
import com.StringDecoder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.yk.ads.util.AdLog;

public final class FacebookAdListener implements NativeAdListener {

    ////////////////////////////////////////////////////////////////////
    public final FacebookNativeLoader loader;
    @Override public void onAdClicked(Ad ad) {
    }
    @Override public void onLoggingImpression(Ad ad) {
        loader.callback.onAdShow(AdUtils.toAdInfo(ad, loader.adData));
    }
    @Override public void onMediaDownloaded(Ad ad) {
    }
    @Override
    public void onError(Ad ad, AdError error) {
        loader.onError(error.getErrorCode() + StringDecoder.d(18) + error.getErrorMessage());
    }

    ////////////////////////////////////////////////////////////////////
    public FacebookAdListener(FacebookNativeLoader data) {
        this.loader = data;
    }

    ////////////////////////////////////////////////////////////////////
    @Override
    public void onAdLoaded(Ad ad) {
        try {
            // Fails when the loader holds no ad, or holds a different ad instance from the one
            // reported.
            if (loader.nativeAd == null || loader.nativeAd != ad) {
                loader.onFail(StringDecoder.d(13058));
                return;
            }
            // An invalidated ad is reported as a failure and is not rendered.
            if (loader.nativeAd.isAdInvalidated()) {
                loader.onFail(StringDecoder.d(13057));
                return;
            }
            // Rendering touches views, so it is posted to the activity's UI thread; an exception
            // thrown later inside that task is not caught here.
            loader.activity.runOnUiThread(new NativeBannerRenderTask(this));
        }
        catch (Exception e){
            AdLog.e(e.getMessage(), e);
            loader.onError(e.getMessage());
        }
    }
}
