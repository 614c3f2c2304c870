/*
 * Receives the result of an image download for an ImageBannerAd. On success it records the ad ID
 * in the image cache and takes a bitmap from the drawable: the first frame of a GifDrawable when
 * the URL's extension matches a decoded constant, otherwise a BitmapDrawable's bitmap. It then
 * resizes the banner, builds its view and finishes the load, in that order. A download error, a
 * null bitmap and any thrown exception all end in reportLoadFailure.
 */
package Ilil;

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

import common.logging.ExceptionLogger;

public final class ImageLoadCallback implements ImageHandler.IImageHandlerCallback {

    public final ImageBannerAd controller;

    public final Context context;

    public final String imageUrl;

    public ImageLoadCallback(ImageBannerAd controller, Activity activity, String imageUrl) {
        this.controller = controller;
        this.context = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onFailed(String error) {
        String d1 = StringDecoder.d(7558);
        AdLog.e(d1 + error);
        this.controller.reportLoadFailure(d1 + error);
    }

    @Override
    public void onSuccess(Drawable drawable) {
        // Runs before the bitmap is checked, so the ID is recorded even when extraction later
        // fails.
        CoreUtils.addCacheImgAdsID(this.context, this.controller.adId);
        try {
            Bitmap firstFrame;
            // The extension runs from the last separator to the end and is lowercased with
            // Locale.ROOT so letter case does not change the match. With no separator,
            // substring(-1) throws, and a drawable of the wrong type throws ClassCastException,
            // and both reach the catch below.
            if (StringDecoder.d(4053).equals(imageUrl.substring(imageUrl.lastIndexOf(StringDecoder.d(475))).toLowerCase(Locale.ROOT))) {
                firstFrame = ((GifDrawable) drawable).getFirstFrame();
            } else {
                firstFrame = ((BitmapDrawable) drawable).getBitmap();
            }
            if (null == firstFrame) {
                controller.reportLoadFailure(StringDecoder.d(7559));
            } else {
                // The banner is sized from the bitmap before its view is built, and finishLoad
                // comes last, after both have run.
                ImageBannerAd.resizeBanner(controller, firstFrame);
                ImageBannerAd.createBannerView(controller, firstFrame, imageUrl);
                controller.finishLoad();
            }
        } catch (Exception localException) {
            String error = StringDecoder.d(7560);
            ExceptionLogger.log(error, localException, localException);
            controller.reportLoadFailure(StringDecoder.d(7558) + localException.getMessage());
        }
    }
}
