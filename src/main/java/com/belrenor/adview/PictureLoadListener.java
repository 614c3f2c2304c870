/*
 * Receives the bitmap for the bottom-slide splash view. When the bitmap is the ad's main image, it
 * is shown as the background. The same bitmap is then passed to a BitmapLoadTask on TaskExecutor,
 * whose result reaches the logo view through LogoBitmapCallback. Load errors are ignored.
 */
package com.belrenor.adview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.SigL360;
import com.belrenor.util.BitmapLoadTask;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.cache7.BitmapLoadCallback;
import com.belrenor.sdk.basead.ui.SinglePictureBottomSlideSplashATView;
import com.belrenor.sdk.basead.ui.WrapRoundImageView;
import com.belrenor.sdk.basead.ui.component.RoundImageView;
import com.belrenor.thread.TaskExecutor;

/**
 * 单图片底部滑动开屏View的图片加载回调
 */
public final class PictureLoadListener implements BitmapLoadCallback {
    public final SinglePictureBottomSlideSplashATView splashView;

    public PictureLoadListener(SinglePictureBottomSlideSplashATView view) {
        splashView = view;
    }
    @Override
    public void onBitmapLoaded(Bitmap bitmap, String s) {
        // Bitmaps for any other URL are dropped, so only the ad's own image URL updates the views.
        if (TextUtils.equals(s, splashView.adData.imageUrl)) {
            String idType = SigL360.d(745);
            // Both views are looked up by resource name at callback time. The background is used
            // without a null check, while the logo may be absent.
            WrapRoundImageView bgImage = (WrapRoundImageView) splashView.findViewById(
                    ResourceUtils.getResId(splashView.getContext(), SigL360.d(6191), idType)
            );
            RoundImageView logoImage = (RoundImageView) splashView.findViewById(
                    ResourceUtils.getResId(splashView.getContext(), SigL360.d(24460), idType));
            bgImage.setVisibility(View.VISIBLE);
            // Scale mode 2 crops to fill and sets the bitmap at once. Any other mode fits the
            // whole image and sets it later through a posted BackgroundImageSetter.
            if (splashView.requestInfo.extraInfo.imageScaleMode == 2) {
                bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bgImage.setImageBitmap(bitmap);
            } else {
                bgImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                bgImage.post(new BackgroundImageSetter(this, bgImage, bitmap));
            }

            if (logoImage != null) {
                Context context = splashView.getContext();
                LogoBitmapCallback logoCallback = new LogoBitmapCallback(logoImage);
                TaskExecutor.getInstance().execute(new BitmapLoadTask(context, bitmap, logoCallback));
            }
        }
    }

    @Override
    public void onLoadError(String s) {}
}
