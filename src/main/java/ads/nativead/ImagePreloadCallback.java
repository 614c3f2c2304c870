package ads.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.yk.ads.util.CoreUtils;
import com.yk.ads.util.ImageHandler;

/** The house native's image is in: the view is built with it and the ad is ready; else it fails. */
public final class ImagePreloadCallback implements ImageHandler.IImageHandlerCallback {
    public final ImageNativeAd owner;
    public final Activity activity;
    public final String imgUrl;

    public ImagePreloadCallback(ImageNativeAd owner, Activity activity, String imgUrl) {
        this.owner = owner;
        this.activity = activity;
        this.imgUrl = imgUrl;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        CoreUtils.addCacheImgAdsID(activity, owner.adsId);
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        ImageNativeAd.showNativeBitmap(owner, bitmap, imgUrl);
        owner.onAdReady();
    }

    @Override
    public void onFailed(String reason) {
        owner.notifyImageFailed(reason);
    }
}
