/*
 * Receives the result of loading one FenmeNixView's ad image. On success it records the view's
 * adsId through CoreUtils for this activity and then calls onImageLoaded. On failure it passes the
 * loader's message, after a StringDecoder prefix, to showError.
 */
package fenmenix;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.StringDecoder;
import com.yk.ads.util.CoreUtils;
import com.yk.ads.util.ImageHandler;

public final class ImageLoadCallback implements ImageHandler.IImageHandlerCallback {
    public final Activity activity;
    public final FenmeNixView adView;

    public ImageLoadCallback(FenmeNixView adView, Activity activity) {
        this.adView = adView;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Drawable drawable) {
        CoreUtils.addCacheImgAdsID(this.activity, this.adView.adsId);
        this.adView.onImageLoaded();
    }

    @Override
    public final void onFailed(String msg) {
        this.adView.showError(StringDecoder.decode(93536) + msg);
    }
}
