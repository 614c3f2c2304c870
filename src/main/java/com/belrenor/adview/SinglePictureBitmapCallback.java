/*
 * Handles a finished bitmap load for a single-picture splash view, dropping any result whose url
 * differs from the ad's image url. The wrapped image view is made visible. When imageScaleMode is
 * 2 it uses CENTER_CROP and gets the bitmap at once; otherwise it uses FIT_CENTER and the bitmap
 * is applied by a posted FitCenterImageRunnable. The round image view, if found, gets the bitmap
 * through a BitmapLoadTask on the shared executor. Load errors change nothing.
 */
package com.belrenor.adview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.StringDecoder;
import com.belrenor.cache7.BitmapLoadCallback;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.util.BitmapLoadTask;
import com.belrenor.sdk.basead.ui.SinglePictureSplashATView;
import com.belrenor.sdk.basead.ui.WrapRoundImageView;
import com.belrenor.sdk.basead.ui.component.RoundImageView;
import com.belrenor.thread.TaskExecutor;

/**
 * 开屏单图广告的图片加载回调。
 * <p>仅当加载完成的 url 与当前广告图片一致时显示图片，并为 {@link com.belrenor.sdk.basead.ui.component.RoundImageView} 异步处理位图。
 *
 * @see com.belrenor.sdk.basead.ui.SinglePictureSplashATView
 */
public final class SinglePictureBitmapCallback implements BitmapLoadCallback {

    public final SinglePictureSplashATView view;

    public SinglePictureBitmapCallback(SinglePictureSplashATView view) {
        this.view = view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String url) {
        if (TextUtils.equals(url, view.adData.imageUrl)) {
            SinglePictureSplashATView view = this.view;
            // Both views are looked up by resource name on each callback. The wrapped view is used
            // below without a null check, so the layout must contain it.
            WrapRoundImageView wrapRoundImageView = (WrapRoundImageView) view.findViewById(ResourceUtils.getResId(view.getContext(), StringDecoder.decode(6191), StringDecoder.decode(745)));
            SinglePictureSplashATView view2 = this.view;
            RoundImageView roundImageView = (RoundImageView) view2.findViewById(ResourceUtils.getResId(view2.getContext(), StringDecoder.decode(24460), StringDecoder.decode(745)));
            wrapRoundImageView.setVisibility(View.VISIBLE);
            // Only mode 2 sets the bitmap directly. Every other value, including 0 and negative
            // values, takes the FIT_CENTER path.
            if (this.view.requestInfo.extraInfo.imageScaleMode == 2) {
                wrapRoundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                wrapRoundImageView.setImageBitmap(bitmap);
            } else {
                wrapRoundImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Unlike the crop mode, the bitmap is not set here. It is deferred to a runnable
                // queued on the image view itself.
                wrapRoundImageView.post(new FitCenterImageRunnable(this, wrapRoundImageView, bitmap));
            }

            // The round image view is optional. Without it, no background task is started.
            if (roundImageView != null) {
                Context context = this.view.getContext();
                RoundImageBitmapResult imageViewResult = new RoundImageBitmapResult(roundImageView);
                TaskExecutor.getInstance().execute(new BitmapLoadTask(context, bitmap, imageViewResult));
            }
        }
    }

    @Override
    public final void onLoadError(String errorCode) {
        String unused = this.view.requestInfo.slotId;
    }
}
