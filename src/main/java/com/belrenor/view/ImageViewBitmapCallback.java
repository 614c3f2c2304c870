/*
 * Bitmap-load callback for BaseMainAnimPlayerView. A load matching the current URL posts the
 * bitmap to the given image view. When the player has a background view, it also hands the bitmap
 * to a TaskExecutor task whose result goes to MainBackgroundCallback.
 */
package com.belrenor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.cache7.BitmapLoadCallback;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.sdk.basead.ui.WrapRoundImageView;
import com.belrenor.sdk.basead.ui.animplayerview.BaseMainAnimPlayerView;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.util.BitmapLoadTask;

/**
 * ImageView 类动画图片加载回调
 */
public final class ImageViewBitmapCallback implements BitmapLoadCallback {

    public final BaseMainAnimPlayerView playerView;

    public final WrapRoundImageView imageView;

    public ImageViewBitmapCallback(BaseMainAnimPlayerView playerView, WrapRoundImageView imageView) {
        this.playerView = playerView;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String url) {
        if (!TextUtils.equals(url, playerView.imageUrl)) return;

        if (imageView != null) {
            // Posting defers the set to the image view's message queue, so this callback need not
            // run on the UI thread. A null bitmap is still posted.
            imageView.post(new ImageBitmapSetter(this, bitmap));
        }
        // Background processing is skipped when there is no background view or no bitmap.
        if (playerView.backgroundView != null && bitmap != null) {
            Context appCtx = playerView.getContext();
            MainBackgroundCallback consumer = new MainBackgroundCallback(this);
            TaskExecutor.getInstance().execute(new BitmapLoadTask(appCtx, bitmap, consumer));
        }
    }

    @Override
    public final void onLoadError(String url) {
        playerView.notifyError(new KeyValuePair2(StringDecoder.decode(58556), StringDecoder.decode(58557)));
    }

}
