package lorveno;

import android.graphics.drawable.Drawable;

import com.yk.ads.util.ImageHandler;

/** An image load whose result needs no answer: the view shows the image and nothing else follows. */
public class ImageLoadListener implements ImageHandler.IImageHandlerCallback {
    /** The argument is unused. */
    public ImageLoadListener(int unused) {
    }

    @Override
    public void onSuccess(Drawable drawable) {
    }

    @Override
    public void onFailed(String reason) {
    }
}
