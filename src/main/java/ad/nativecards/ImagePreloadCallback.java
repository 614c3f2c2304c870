package ad.nativecards;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.StringDecoder;
import com.yk.ads.util.ImageHandler;

/** The pause interstitial's image is in: the view is sized and laid out with it and the ad is ready. */
public class ImagePreloadCallback implements ImageHandler.IImageHandlerCallback {
    public final PauseInterstitialAd ad;

    public ImagePreloadCallback(PauseInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        if (bitmap == null) {
            ad.onImageLoadFailed(StringDecoder.d(7559));
            return;
        }
        ad.adjustSize(bitmap.getWidth(), bitmap.getHeight());
        PauseInterstitialAd.applyImageLayout(ad, bitmap, ad.adMaterial.imgUrl);
        ad.loadDone = true;
        ad.finishLoad();
    }

    @Override
    public void onFailed(String reason) {
        ad.onImageLoadFailed(reason);
    }
}
