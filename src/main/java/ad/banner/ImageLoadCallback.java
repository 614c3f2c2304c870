/*
 * Receives the preloaded image for an ImageBannerAd. On success it records the ad in the cached
 * image list and extracts a bitmap. It then sizes and builds the banner and finishes the load. A
 * null bitmap, any exception or an image failure ends in onLoadFailed.
 */
package ad.banner;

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

import adlog.helper.ErrorLogger;

/**
 * 图片加载回调
 */
public final class ImageLoadCallback implements ImageHandler.IImageHandlerCallback {
    public final ImageBannerAd ad;
    public final Context context;
    public final String imageUrl;

    public ImageLoadCallback(ImageBannerAd ad, Activity activity, String url) {
        this.ad = ad;
        this.context = activity;
        this.imageUrl = url;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        // 添加缓存图片广告ID列表
        CoreUtils.addCacheImgAdsID(context, ad.adConfig);
        try {
            Bitmap bitmap;

            // The suffix starts at the last occurrence of a fixed marker string. If the marker is
            // absent, lastIndexOf returns -1 and substring throws; the catch below turns that into
            // a load failure.
            final String tag = imageUrl.substring(imageUrl.lastIndexOf(StringDecoder.decode(475))).toLowerCase(Locale.ROOT);
            final String matchType = StringDecoder.decode(4053);
            // When the suffix matches the fixed type, the drawable is cast to GifDrawable and its
            // first frame is used. Otherwise it must be a BitmapDrawable, or the cast throws.
            if (!matchType.equals(tag)) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                bitmap = ((GifDrawable) drawable).getFirstFrame();
            }

            if (bitmap == null) {
                ad.onLoadFailed(StringDecoder.decode(7559));
            } else {
                ImageBannerAd.fitSizeToScreen(ad, bitmap);
                ImageBannerAd.loadBanner(ad, bitmap, imageUrl);
                ad.finishLoad();
            }
        } catch (Exception e) {
            ErrorLogger.logError(StringDecoder.decode(7560), e, e);
            ad.onLoadFailed(StringDecoder.decode(7558) + e.getMessage());
        }
    }

    @Override
    public void onFailed(String msg) {
        AdLog.e(StringDecoder.decode(7558) + msg);
        ad.onLoadFailed(StringDecoder.decode(7558) + msg);
    }
}
