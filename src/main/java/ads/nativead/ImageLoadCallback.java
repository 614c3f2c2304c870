/*
 * Handles the result of downloading an ad image for an ImageNativeAd. On success it records the ad
 * id in the image cache and takes a bitmap from the drawable: the first frame of a GifDrawable
 * when the URL suffix matches a fixed string, otherwise the BitmapDrawable's bitmap. It then sizes
 * and shows the bitmap and tells the owner. A failed download, a null bitmap and any exception all
 * end in notifyImageFailed; exceptions are also sent to ErrorReporter.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.SigL360;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.CoreUtils;
import com.yk.ads.util.ImageHandler;

import java.util.Locale;

import crash.report.ErrorReporter;

/**
 * Decodes the downloaded image and displays it, or reports failure.
 */
public final class ImageLoadCallback implements ImageHandler.IImageHandlerCallback {

    public final ImageNativeAd owner;
    public final Context context;
    public final String imageUrl;

    public ImageLoadCallback(ImageNativeAd owner, Activity context, String imageUrl) {
        this.owner = owner;
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onFailed(String reason) {
        AdLog.e(SigL360.d(7558) + reason);
        owner.notifyImageFailed(SigL360.d(7558) + reason);
    }

    @Override
    public void onSuccess(Drawable drawable) {
        // The ad id is added to the image cache before decoding, so it is recorded even when
        // decoding later fails.
        CoreUtils.addCacheImgAdsID(context, owner.adsId);

        try {
            Bitmap loadedImage;
            // Takes the text from the last occurrence of a fixed separator to the end and
            // lowercases it. Without the separator lastIndexOf gives -1 and substring throws, and
            // the catch below turns that into a failure.
            String lowerCase = imageUrl.substring(imageUrl.lastIndexOf(SigL360.d(475))).toLowerCase(Locale.ROOT);
            if (!SigL360.d(4053).equals(lowerCase)) {
                // A drawable of another class makes the cast throw, which the catch also reports
                // as a failure.
                loadedImage = ((BitmapDrawable) drawable).getBitmap();
            } else {
                loadedImage = ((GifDrawable) drawable).getFirstFrame();
            }

            if (loadedImage == null) {
                owner.notifyImageFailed(SigL360.d(7559));
            } else {
                // Sizing runs before showing, and notifyImageLoaded is called only after the
                // bitmap is shown.
                ImageNativeAd.fitBitmapSize(owner, loadedImage);
                ImageNativeAd.showNativeBitmap(owner, loadedImage, imageUrl);
                owner.notifyImageLoaded();
            }
        } catch (Exception e) {
            ErrorReporter.report(SigL360.d(63257), e, e);
            owner.notifyImageFailed(SigL360.d(7558) + e.getMessage());
        }
    }
}
