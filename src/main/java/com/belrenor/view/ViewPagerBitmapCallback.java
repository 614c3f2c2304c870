/*
 * Bitmap-load callback for ViewPagerAnimPlayerView. A load matching the current URL queues
 * background processing of the bitmap, creates the pager animator view on first use, and starts it
 * if pendingStart is set. The left and right images from the constructor are handed to the
 * animator together with the main bitmap. Load errors report a fixed error pair to the view.
 */
package com.belrenor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.belrenor.cache7.BitmapLoadCallback;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.sdk.basead.ui.WrapRoundImageView;
import com.belrenor.sdk.basead.ui.animplayerview.ViewPagerAnimPlayerView;
import com.belrenor.sdk.basead.ui.animplayerview.viewpager.VpMainImgAnimatorView;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.util.BitmapLoadTask;

import outline.layout.LayoutParamsFactory;

/**
 * ViewPager 类动画图片加载回调
 */
public final class ViewPagerBitmapCallback implements BitmapLoadCallback {

    public final ViewPagerAnimPlayerView pagerView;
    public final WrapRoundImageView leftImage;
    public final WrapRoundImageView rightImage;

    public ViewPagerBitmapCallback(ViewPagerAnimPlayerView pagerView, WrapRoundImageView left, WrapRoundImageView right) {
        this.pagerView = pagerView;
        this.leftImage = left;
        this.rightImage = right;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String url) {
        if (!TextUtils.equals(url, pagerView.imageUrl)) return;

        ViewPagerAnimPlayerView pagerView = this.pagerView;
        // Background work is skipped when there is no pager background view or no bitmap;
        // otherwise it is queued before the animator setup below.
        if (pagerView.pagerBackgroundView != null && bitmap != null) {
            Context appCtx = pagerView.getContext();
            PagerBackgroundCallback consumer = new PagerBackgroundCallback(this);
            TaskExecutor.getInstance().execute(new BitmapLoadTask(appCtx, bitmap, consumer));
        }

        if (pagerView.animatorView == null) {
            // The animator is built once, with the application context; later loads do not replace
            // its main view or side images.
            pagerView.animatorView = new VpMainImgAnimatorView(pagerView.getContext().getApplicationContext());
            // Full-size, centered layout params are set on the child before it is added, so the
            // one-argument addView keeps them.
            RelativeLayout.LayoutParams layoutParams = LayoutParamsFactory.withRule(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    RelativeLayout.CENTER_IN_PARENT);
            ((View) pagerView.animatorView).setLayoutParams(layoutParams);
            pagerView.addView((View) pagerView.animatorView);
            pagerView.animatorView.addMainView(bitmap, leftImage, rightImage);
        }
        if (pagerView.pendingStart) {
            // pendingStart is cleared before start, so one pending request starts the animator
            // once.
            pagerView.pendingStart = false;
            AnimatorController animator = pagerView.animatorView;
            if (animator != null) {
                animator.start();
            }
        }
    }

    @Override
    public final void onLoadError(String url) {
        pagerView.notifyError(new KeyValuePair2(StringDecoder.decode(58556), StringDecoder.decode(58557)));
    }

}
