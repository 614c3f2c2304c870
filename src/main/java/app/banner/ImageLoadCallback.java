/*
 * Finishes an image banner load for a NativeBannerAd2 once ImageHandler reports back. Failures
 * become onImageLoadFailed with a prefixed message. A success turns the drawable into a bitmap,
 * sizes the owner with fitToScreen, builds the banner view, then calls finishLoad.
 */
package app.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.StringDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.CoreUtils;
import com.yk.ads.util.ImageHandler;

import java.util.Locale;

import logging.util.ErrorLogger;

public final class ImageLoadCallback implements ImageHandler.IImageHandlerCallback {
    public final NativeBannerAd2 owner;
    public final String imageUrl;
    public final Context context;

    public ImageLoadCallback(NativeBannerAd2 owner, Activity activity, String imageUrl) {
        this.owner = owner;
        this.context = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onFailed(String str) {
        String errorMsg = StringDecoder.d(7558);
        AdLog.e(errorMsg + str);
        this.owner.onImageLoadFailed(errorMsg + str);
    }

    @Override
    public void onSuccess(Drawable imageDrawable) {
        // The cache entry uses the owner's imageUrl, while the suffix test below uses the url
        // given to this callback.
        CoreUtils.addCacheImgAdsID(context, this.owner.imageUrl);
        Bitmap bitmap;
        try {
            // A url without the separator makes lastIndexOf return -1, so substring throws and the
            // catch reports a failure.
            String suffix = imageUrl.substring(imageUrl.lastIndexOf(StringDecoder.d(475))).toLowerCase(Locale.ROOT);
            // Only a suffix equal to the fixed value takes the GifDrawable path and its first
            // frame; any other suffix is cast to BitmapDrawable, and a mismatched drawable type
            // also ends in the catch.
            if (!StringDecoder.d(4053).equals(suffix)) {
                bitmap = ((BitmapDrawable) imageDrawable).getBitmap();
            } else {
                GifDrawable gifDrawable = (GifDrawable) imageDrawable;
                bitmap = gifDrawable.getFirstFrame();
            }
            if (bitmap == null) {
                this.owner.onImageLoadFailed(StringDecoder.d(7559));
            } else {
                NativeBannerAd2.fitToScreen(this.owner, bitmap);
                NativeBannerAd2.createBannerView(this.owner, bitmap, imageUrl);
                this.owner.finishLoad();
            }
        } catch (Exception e) {
            String errorPrefix = StringDecoder.d(7560);
            ErrorLogger.log(errorPrefix, e, e);
            this.owner.onImageLoadFailed(StringDecoder.d(7558) + e.getMessage());
        }
    }

}
