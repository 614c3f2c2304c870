/*
 * Receives the outcome of an image preload for a VideoInterstitial. A failure is logged with a
 * fixed prefix and passed to reportLoadError with the same text. A success records the ad's params
 * in the cached-image list and only then calls onImageReady.
 */
package ad.interstitial;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.StringDecoder;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.CoreUtils;
import com.yk.ads.util.ImageHandler;

public final class ImageLoadCallback implements ImageHandler.IImageHandlerCallback {
    public final VideoInterstitial adLoader;
    public final Context context;

    public ImageLoadCallback(VideoInterstitial videoInterstitial, Context context) {
        this.adLoader = videoInterstitial;
        this.context = context;
    }

    @Override
    public void onFailed(String str) {
        String prefix = StringDecoder.decode(7558);
        AdLog.e( prefix + str);
        this.adLoader.reportLoadError( prefix + str);
    }

    @Override
    public void onSuccess(Drawable drawable) {
        CoreUtils.addCacheImgAdsID(this.context, this.adLoader.params);
        adLoader.onImageReady();
    }
}
