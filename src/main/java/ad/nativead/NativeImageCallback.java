/*
 * Completes a WorldNativeAdLoader load once its image preload returns. On success it caches the
 * params and extracts a Bitmap, which it passes to adjustImageSize and then bindNativeView. It
 * then calls onImageReady. A failed preload, a null bitmap or any thrown exception each end in
 * reportLoadError.
 */
package ad.nativead;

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

import common.logging.ErrorLogger;

public final class NativeImageCallback implements ImageHandler.IImageHandlerCallback {
    public final WorldNativeAdLoader adLoader;
    public final Context context;
    public final String imageUrl;

    public NativeImageCallback(WorldNativeAdLoader nativeAdLoader, Activity activity, String str) {
        this.adLoader = nativeAdLoader;
        this.context = activity;
        this.imageUrl = str;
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
        try {
            // The type is the URL text from the last occurrence of a fixed marker, lowercased. If
            // the marker is absent, lastIndexOf returns -1 and substring throws, which the catch
            // turns into a load error.
            String imgType = this.imageUrl.substring(this.imageUrl.lastIndexOf( StringDecoder.decode(475))).toLowerCase(Locale.ROOT);
            Bitmap bmp;
            // One type takes the GIF path and uses its first frame. Any other type is cast to
            // BitmapDrawable, and a drawable of another class throws ClassCastException into the
            // catch.
            if (!StringDecoder.decode(4053).equals(imgType)) {
               bmp = ((BitmapDrawable) drawable).getBitmap();
            } else {
               bmp = ((GifDrawable) drawable).getFirstFrame();
            }
            if (bmp == null) {
                this.adLoader.reportLoadError(StringDecoder.decode(7559));
            } else {
                WorldNativeAdLoader adLoader = this.adLoader;
                // This must run before bindNativeView, which reads the imageWidth and imageHeight
                // set here.
                WorldNativeAdLoader.adjustImageSize(adLoader, bmp);
                WorldNativeAdLoader.bindNativeView(this.adLoader, this.adLoader.params, bmp, this.imageUrl);
                this.adLoader.onImageReady();
            }
        } catch (Exception e) {
            ErrorLogger.logError(StringDecoder.decode(7560), e, e);
            this.adLoader.reportLoadError( StringDecoder.decode(7558)+ e.getMessage());
        }
    }
}
