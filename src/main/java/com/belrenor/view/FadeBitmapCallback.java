/*
 * Bitmap-load callback for fade-style players. A load matching the current URL sets the main
 * image, resized to the given width and height. It then queues processing of the same bitmap on
 * TaskExecutor for the background through FadeBackgroundCallback, and fades both the main and
 * background views in.
 */
package com.belrenor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.StringDecoder;
import com.belrenor.cache7.BitmapLoadCallback;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.sdk.basead.ui.animplayerview.BaseAnimPlayerView;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.util.BitmapLoadTask;

/**
 * Fade 类动画图片加载回调
 */
public final class FadeBitmapCallback implements BitmapLoadCallback {

    public final BaseAnimPlayerView playerView;
    public final int width;
    public final int height;

    public FadeBitmapCallback(BaseAnimPlayerView playerView, int width, int height) {
        this.playerView = playerView;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String url) {
        if (!TextUtils.equals(url, playerView.imageUrl)) return;

        // The bitmap is set synchronously before the background task is queued; the background
        // result arrives later through FadeBackgroundCallback.
        playerView.mainImageView.setBitmapAndResize(
                bitmap, width, height);

        Context appCtx = playerView.getContext();
        FadeBackgroundCallback consumer = new FadeBackgroundCallback(this);

        TaskExecutor.getInstance().execute(new BitmapLoadTask(appCtx, bitmap, consumer));

        // One AlphaAnimation from 0.3 to 1.0 over 100 ms is shared by both views, and setFillAfter
        // keeps them at full opacity afterwards.
        Animation anim = new AlphaAnimation(0.3f, 1.0f);
        anim.setFillAfter(true);
        anim.setDuration(100);
        playerView.mainImageView.startAnimation(anim);
        playerView.backgroundView.startAnimation(anim);
    }

    @Override
    public final void onLoadError(String url) {
        playerView.notifyError(new KeyValuePair2(StringDecoder.decode(58556), StringDecoder.decode(58557)));
    }

}
