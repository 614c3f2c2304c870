package sg.bigo.ads.splash.view;

import android.graphics.Bitmap;
import android.webkit.ValueCallback;
import android.widget.ImageView;

/** IconImageCallback: puts the splash ad's loaded icon into its view, unless the controller is gone. */
public class IconImageCallback implements ValueCallback<Bitmap> {
    final SplashAdController a;
    final ImageView b;

    public IconImageCallback(SplashAdController controller, ImageView imageView) {
        this.a = controller;
        this.b = imageView;
    }

    @Override
    public void onReceiveValue(Bitmap bitmap) {
        if (bitmap != null && !a.destroyed.get()) b.setImageBitmap(bitmap);
    }
}
