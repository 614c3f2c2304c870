/*
 * Receives the result of a bitmap load for a media ad view. A bitmap is used only when its url
 * equals the ad's current image url, so a late result for another url is dropped. A matching
 * bitmap is shown on the cover view and a MediaCoverRunnable is posted to the view. The bitmap is
 * also handed to a BitmapLoadTask on the shared executor, with MediaBitmapResult receiving the
 * outcome. Load failures are only logged.
 */
package com.belrenor.adview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.StringDecoder;
import com.belrenor.cache7.BitmapLoadCallback;
import com.belrenor.util.BitmapLoadTask;
import com.belrenor.sdk.basead.ui.MediaATView;
import com.belrenor.thread.TaskExecutor;

/**
 * 媒体广告视图的图片加载回调。
 * <p>url 与当前广告图片一致时显示图片，并异步处理该位图；加载失败时打印错误日志。
 *
 * @see com.belrenor.sdk.basead.ui.MediaATView
 */
public final class MediaBitmapCallback implements BitmapLoadCallback {

    public final MediaATView view;

    public MediaBitmapCallback(MediaATView view) {
        this.view = view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String url) {
        // TextUtils.equals treats two nulls as equal, so a null url matches an ad whose image url
        // is also null.
        if (TextUtils.equals(this.view.adData.imageUrl, url)) {
            this.view.coverView.setVisibility(View.VISIBLE);
            this.view.coverView.setImageBitmap(bitmap);
            this.view.post(new MediaCoverRunnable(this, bitmap));
            Context context = this.view.getContext();
            MediaBitmapResult imageViewResult = new MediaBitmapResult(this);
            TaskExecutor.getInstance().execute(new BitmapLoadTask(context, bitmap, imageViewResult));
        }
    }

    @Override
    public final void onLoadError(String message) {
        Log.e(MediaATView.TAG, StringDecoder.decode(44473) + message);
    }
}
