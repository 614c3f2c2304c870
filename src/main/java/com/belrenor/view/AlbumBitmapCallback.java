/*
 * Bitmap-load callback for AlbumScaleAnimPlayerView. For a load matching the view's current URL,
 * it builds the scale animator view once, centers it full-size inside the player and gives it the
 * bitmap, then starts it if pendingStart is set. A load error reports a fixed error pair to the
 * view.
 */
package com.belrenor.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.belrenor.cache7.BitmapLoadCallback;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.sdk.basead.ui.animplayerview.AlbumScaleAnimPlayerView;
import com.belrenor.sdk.basead.ui.animplayerview.scale.AlbumScaleAnimatorView;

/**
 * 专辑封面图片加载回调
 */
public final class AlbumBitmapCallback implements BitmapLoadCallback {

    public final AlbumScaleAnimPlayerView albumView;

    public AlbumBitmapCallback(AlbumScaleAnimPlayerView view) {
        this.albumView = view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String url) {
        // Results for any URL other than the current imageUrl are dropped, so a late load for an
        // earlier image cannot replace the current one.
        if (!TextUtils.equals(url, albumView.imageUrl)) return;
        AlbumScaleAnimPlayerView view = albumView;
        // The animator is created only once; when it already exists, the new bitmap is not passed
        // to it.
        if (view.animatorView == null) {
            view.animatorView = new AlbumScaleAnimatorView(view.getContext().getApplicationContext());
            view.animatorView.setBitmapResources(view.bitmapResources);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.addView((View) view.animatorView, layoutParams);
            view.animatorView.addMainView(bitmap);
        }
        if (view.pendingStart) {
            // pendingStart is cleared before start, so each set flag leads to one start.
            view.pendingStart = false;
            AnimatorController animator = view.animatorView;
            if (animator != null) {
                animator.start();
            }
        }
    }

    @Override
    public final void onLoadError(String url) {
        albumView.notifyError(new KeyValuePair2(StringDecoder.decode(58556), StringDecoder.decode(58557)));
    }
}
